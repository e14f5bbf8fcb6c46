package ap

import io.reactivex.subjects.PublishSubject

/** Favourite changes of sites, for the screens that list them. */
class SiteSubjects {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = SiteSubjects()
        @JvmStatic fun getInstance(): SiteSubjects = instance
    }
}
