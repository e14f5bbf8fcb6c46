package ap

import io.reactivex.subjects.PublishSubject

/** Favourite changes of events, for the screens that list them. */
class EventSubjects {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = EventSubjects()
        @JvmStatic fun getInstance(): EventSubjects = instance
    }
}
