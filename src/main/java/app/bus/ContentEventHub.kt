package app.bus

import io.reactivex.subjects.PublishSubject

/** Tells the open screens that cached content must be reloaded ([app.uievents.CacheRefresher]). */
class ContentEventHub {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = ContentEventHub()

        @JvmStatic
        fun getInstance(): ContentEventHub = instance
    }
}
