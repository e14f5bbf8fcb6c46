package sitebus

import io.reactivex.subjects.PublishSubject

/** The shared bus of site changes (membership, access) that content screens follow. */
class SiteEventBus {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = SiteEventBus()

        @JvmStatic
        fun getInstance(): SiteEventBus = instance
    }
}
