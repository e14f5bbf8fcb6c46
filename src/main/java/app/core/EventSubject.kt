package app.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** A shared subject that app events are published on; AppUtils creates the one instance. */
class EventSubject {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @JvmField var instance: EventSubject? = null
    }

    val observable: Observable<Any> get() = subject
}
