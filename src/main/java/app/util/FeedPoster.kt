package app.util

import com.oblalin.aurora.sfcore.model.feed.FeedItem
import io.reactivex.subjects.PublishSubject

/** The queue of b1 posts on their way: each submitted item (with its posting or failed status) goes to the feed's subscribers. */
class FeedPoster {
    @JvmField val subject: Any = PublishSubject.create<FeedItem>()

    @Suppress("UNCHECKED_CAST")
    fun submit(request: FeedItem) = (subject as PublishSubject<FeedItem>).onNext(request)

    /** A b2 post on its way, marked "added" or "failed". */
    @Suppress("UNCHECKED_CAST")
    fun emit(request: com.oblalin.aurora.zeus.model.feed.FeedPostRequest) = (subject as PublishSubject<Any>).onNext(request)

    companion object {
        private var instance: FeedPoster? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FeedPoster = instance ?: FeedPoster().also { instance = it }
    }
}
