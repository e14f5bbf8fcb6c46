package app.config

/** Values of the org's configuration that the sync hands on for this run. */
object AppConfig {
    @JvmField var confluenceCustomKBName: String? = null

    /** The one configuration (Java callers' form). */
    @JvmStatic
    fun getInstance(): AppConfig = this
}
