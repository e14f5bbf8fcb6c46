package feed

import app.settings.SettingsStore

/** The social sharing pages: Facebook's share page, reached through the backend with the session's token. */
object TimelineConstants {
    @JvmStatic
    val FACEBOOK_AUTH_URL: String get() = SettingsStore.getBaseUrl().trimEnd('/') + "/social/facebook/share?access_token="
}
