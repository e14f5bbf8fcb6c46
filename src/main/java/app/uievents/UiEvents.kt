package app.uievents

/** Cached content must be reloaded. */
class CacheRefresher { @JvmField var refresh: Boolean = false }

/** The feed-related org settings after a config sync. */
class FeedSettingsEvent {
    @JvmField var isFeedEnabled: Boolean = false
    @JvmField var isEmployeeAdvocacyEnabled: Boolean = false
    @JvmField var isEventEnabled: Boolean = false
}

/** The feed was switched on or off for the org. */
class FeedToggleEvent {
    @JvmField var feedHidden: Boolean = false
    @JvmField var feedEnabled: Boolean = false
}

/** The config was refreshed: queries that depend on it are run again. */
class QueryEvent

/** An org setting changed: 0 the brand colour, 101 the home carousel, 102 the site carousel. */
class SettingsEvent { @JvmField var action: Int = 0 }
