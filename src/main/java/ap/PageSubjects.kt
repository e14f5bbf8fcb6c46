package ap

import io.reactivex.subjects.PublishSubject

/** Favourite changes of pages, for the screens that list them. */
class PageSubjects {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = PageSubjects()
        @JvmStatic fun getInstance(): PageSubjects = instance
    }
}
