package events

import io.reactivex.subjects.PublishSubject

/** The shared bus of content detail changes (likes and the like) that open detail screens follow. */
class DetailEventBus {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = DetailEventBus()

        @JvmStatic
        fun getInstance(): DetailEventBus = instance
    }
}
