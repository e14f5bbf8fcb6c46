package globals

import io.reactivex.subjects.PublishSubject

/** App-wide newsletter state: whether the tertiary-action subscription is set up, and the deeplink events the newsletter screens follow. */
object NewsletterManager {
    @JvmField
    var initialized = false

    @JvmField
    val deeplinks: PublishSubject<Unit> = PublishSubject.create()

    fun onNewsletterDeeplink() = deeplinks.onNext(Unit)
}
