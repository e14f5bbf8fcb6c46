/*
 * Holds one app-wide PublishSubject for feed refreshes; subscribers get only later events.
 */
package app.bus

import io.reactivex.subjects.PublishSubject

/** The shared bus of feed refresh events. */
class FeedEventBus {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private var instance: FeedEventBus? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FeedEventBus = instance ?: FeedEventBus().also { instance = it }
    }
}
