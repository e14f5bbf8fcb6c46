package app.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app-wide bus of session models (such as ClearDataModel); AppUiHelper holds the one instance. */
class PrimaryService {
    private val subject = PublishSubject.create<Any>()
    val observable: Observable<Any> get() = subject

    fun sendModel(model: Any) {
        subject.onNext(model)
    }

    companion object {
        @JvmField
        var instance: PrimaryService? = null
    }
}
