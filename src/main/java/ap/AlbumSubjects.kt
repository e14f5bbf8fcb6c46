package ap

import io.reactivex.subjects.PublishSubject

/** Favourite changes of albums, for the screens that list them. */
class AlbumSubjects {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = AlbumSubjects()
        @JvmStatic fun getInstance(): AlbumSubjects = instance
    }
}
