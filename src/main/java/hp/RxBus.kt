package hp

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** App-wide bus for sync results; created on first use. */
class RxBus {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    fun toObservable(): Observable<Any> = subject

    companion object {
        @JvmField var instance: RxBus? = null

        /** The one bus, created on first use. */
        @JvmStatic
        @Synchronized
        fun getBus(): RxBus = instance ?: RxBus().also { instance = it }
    }
}
