package commentbus

import io.reactivex.subjects.PublishSubject

/** The shared bus of comment count changes of content. */
class CommentEventBus {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = CommentEventBus()

        @JvmStatic
        fun getInstance(): CommentEventBus = instance
    }
}
