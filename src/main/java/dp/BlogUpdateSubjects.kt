package dp

import io.reactivex.subjects.PublishSubject

/** Like changes of blog posts, for the screens that list them. */
class BlogUpdateSubjects {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = BlogUpdateSubjects()
        @JvmStatic fun getInstance(): BlogUpdateSubjects = instance
    }
}
