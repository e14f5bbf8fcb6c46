package app.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app-wide bus of screen state changes; AppUiHelper holds the one instance. */
class SecondaryService {
    private val subject = PublishSubject.create<Any>()
    val observable: Observable<Any> get() = subject

    fun onStateChanged(state: Any) {
        subject.onNext(state)
    }

    companion object {
        @JvmField
        var instance: SecondaryService? = null
    }
}
