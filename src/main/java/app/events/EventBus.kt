package app.events

import io.reactivex.subjects.PublishSubject

/** The app-wide bus for session events such as [app.sync.SyncCompletedEvent]. */
class EventBus {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    fun post(event: Any) = subject.onNext(event)

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = instance
    }
}
