package streams

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app-wide stream of content updates that open detail screens listen to. */
class EventStreams {
    private val subject = PublishSubject.create<Any>()
    val observable: Observable<Any> get() = subject


    companion object {
        private val shared = EventStreams()

        @JvmStatic
        fun current(): EventStreams? = shared
    }
}
