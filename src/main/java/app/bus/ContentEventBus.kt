/*
 * Holds one app-wide PublishSubject for content updates; a subscriber sees only events sent after
 * it subscribes.
 */
package app.bus

import io.reactivex.subjects.PublishSubject

/** The shared bus of content update events. */
class ContentEventBus {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private var instance: ContentEventBus? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ContentEventBus = instance ?: ContentEventBus().also { instance = it }
    }
}
