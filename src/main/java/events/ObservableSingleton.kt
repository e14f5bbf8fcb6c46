package events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** An app-wide event bus; App creates the one instance and subscribes to it. */
class ObservableSingleton {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()
    val observable: Observable<Any> get() = subject

    companion object {
        @JvmField var instance: ObservableSingleton? = null
    }
}
