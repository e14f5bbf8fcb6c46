package app.logging

import com.oblalin.aurora.sfcore.model.feed.FeedItem
import io.reactivex.subjects.PublishSubject

/** Hands each share's outcome ("added" or "failed", with its request id) on to the feed screens. */
class EventLogger {
    @JvmField val subject: PublishSubject<FeedItem> = PublishSubject.create()

    fun log(item: FeedItem) = subject.onNext(item)

    companion object {
        private val instance = EventLogger()

        @JvmStatic
        fun instance(): EventLogger? = instance
    }
}
