package dp

import io.reactivex.subjects.PublishSubject

/** Like changes of files, for the screens that list them. */
class FileUpdateSubjects {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = FileUpdateSubjects()
        @JvmStatic fun getInstance(): FileUpdateSubjects = instance
    }
}
