package app.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** An app-wide event bus: what is handed to it reaches every subscriber of [observable]. */
class AppBus {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()
    val observable: Observable<Any> get() = subject

    fun handle(event: Any) = subject.onNext(event)
}
