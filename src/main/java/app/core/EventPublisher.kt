/*
 * Subscribers to observable receive only the events emitted on subject after they subscribe.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Process-wide event publisher that AppUtils creates once. */
class EventPublisher {
    companion object {
        /**
         * Null until something assigns it.
         */
        @JvmField var instance: EventPublisher? = null
    }

    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()
    val observable: Observable<Any> get() = subject
}
