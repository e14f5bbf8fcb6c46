package core

import io.reactivex.subjects.PublishSubject

object ContentListingSource {
    /** Tells listing screens that data they show (such as the user's photo) changed. */
    @JvmField
    val dataUpdates: PublishSubject<Boolean> = PublishSubject.create()
}
