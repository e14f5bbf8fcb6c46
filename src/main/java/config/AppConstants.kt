package config

/** Values kept for the running app. */
object AppConstants {
    /** The current token of the sentiment service. */
    @JvmField var sentimentToken: String? = null

    /** The alert banner colour set for the org, when one is set. */
    @JvmField var alertColor: String? = null
}
