package app.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app-wide bus of domain change requests; AppUiHelper holds the one instance. */
class QuinaryService {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()
    val observable: Observable<Any> get() = subject

    companion object {
        @JvmField
        var instance: QuinaryService? = null
    }
}
