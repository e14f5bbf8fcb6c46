/*
 * getInstance creates the bus on its first call under the companion's lock, and every later call
 * returns that same instance.
 */
package app.result.bus

import io.reactivex.subjects.PublishSubject

/** The shared bus of ResultEvents. */
class ResultEventBus {
    @JvmField val resultSubject: Any = PublishSubject.create<Any>()

    companion object {
        private var instance: ResultEventBus? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ResultEventBus = instance ?: ResultEventBus().also { instance = it }
    }
}
