package userbus

import io.reactivex.subjects.PublishSubject

/** The shared bus of the signed-in user's changes that content screens follow. */
class UserEventBus {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = UserEventBus()

        @JvmStatic
        fun getInstance(): UserEventBus = instance
    }
}
