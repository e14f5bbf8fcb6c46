/*
 * A lazily made, process-wide PublishSubject holder; getInstance is synchronized, so concurrent
 * first calls create only one provider.
 */
package app.status.bus

import io.reactivex.subjects.PublishSubject

/** The shared bus of StatusEvents. */
class EventBusProvider {
    @JvmField val eventBus: Any = PublishSubject.create<Any>()

    companion object {
        private var instance: EventBusProvider? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): EventBusProvider = instance ?: EventBusProvider().also { instance = it }
    }
}
