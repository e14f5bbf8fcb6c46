package ap

import io.reactivex.subjects.PublishSubject

/** Favourite changes of files, for the screens that list them. */
class FileSubjects {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = FileSubjects()
        @JvmStatic fun getInstance(): FileSubjects = instance
    }
}
