/*
 * Publishes events on subject, and observable subscribers get only those emitted after they
 * subscribe.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Process-wide holder that AppUtils creates once. */
class SharedState {
    companion object {
        /**
         * Null until something assigns it.
         */
        @JvmField var instance: SharedState? = null
    }

    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()
    val observable: Observable<Any> get() = subject
}
