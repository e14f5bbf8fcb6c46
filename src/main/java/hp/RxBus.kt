package hp

import io.reactivex.subjects.PublishSubject

/** App-wide bus for sync results; created on first use. */
class RxBus {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @JvmField var instance: RxBus? = null
    }
}
