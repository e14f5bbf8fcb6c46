package dp

import io.reactivex.subjects.PublishSubject

/** Like changes of pages, for the screens that list them. */
class PageUpdateSubjects {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = PageUpdateSubjects()
        @JvmStatic fun getInstance(): PageUpdateSubjects = instance
    }
}
