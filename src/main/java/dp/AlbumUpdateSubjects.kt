package dp

import io.reactivex.subjects.PublishSubject

/** Like changes of albums, for the screens that list them. */
class AlbumUpdateSubjects {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = AlbumUpdateSubjects()
        @JvmStatic fun getInstance(): AlbumUpdateSubjects = instance
    }
}
