package ap

import io.reactivex.subjects.PublishSubject

/** Favourite changes of blog posts, for the screens that list them. */
class BlogSubjects {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = BlogSubjects()
        @JvmStatic fun getInstance(): BlogSubjects = instance
    }
}
