/*
 * Lazily creates one process-wide bus. Subscribers to its PublishSubject get only the follow
 * changes emitted after they subscribe.
 */
package app.people

import io.reactivex.subjects.PublishSubject

/** The shared bus of people follow changes. */
class ProfileEventBus {
    /**
     * Declared as Any, so callers must cast it to PublishSubject before emitting or subscribing.
     */
    @JvmField val subject: Any = PublishSubject.create<Any>()

    companion object {
        private var instance: ProfileEventBus? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ProfileEventBus = instance ?: ProfileEventBus().also { instance = it }
    }
}
