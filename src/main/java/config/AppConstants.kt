package config

/** Values kept for the running app. */
object AppConstants {
    /** The current token of the sentiment service. */
    @JvmField var sentimentToken: String? = null
}
