package app.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** One of the app-wide singletons that AppUiHelper creates on first use: a bus the b1 screens watch to reload the newsletter action. */
class TertiaryService {
    private val subject = PublishSubject.create<Any>()
    val observable: Observable<Any> get() = subject

    companion object {
        @JvmField
        var instance: TertiaryService? = null
    }
}
