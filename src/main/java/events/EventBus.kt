package events

import io.reactivex.subjects.PublishSubject

/** An app-wide bus: screens post objects on subject, and the screens listening react to them. */
class EventBus {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = instance
    }
}
