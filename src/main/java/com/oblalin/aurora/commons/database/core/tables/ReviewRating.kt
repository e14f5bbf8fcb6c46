package com.oblalin.aurora.commons.database.core.tables

/** The app-rating prompt's state: whether the user reviewed, how often and when it was shown, and the install date. */
class ReviewRating {
    @JvmField var reviewedStatus: Int = 0
    @JvmField var promptCount: Int = 0
    @JvmField var lastPromptDate: String? = null
    @JvmField var installedDate: String? = null
}
