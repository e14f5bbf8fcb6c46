package bus

import io.reactivex.subjects.PublishSubject

/** The shared bus asking open screens to reload their data. */
class RefreshEventBus {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = RefreshEventBus()

        @JvmStatic
        fun getInstance(): RefreshEventBus = instance
    }
}
