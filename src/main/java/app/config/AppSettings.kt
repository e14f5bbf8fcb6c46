package app.config

import android.content.Context
import app.application.BaseApplication

/** Settings of the app kept in its preferences. */
object AppSettings {
    /** True when the org turned off offline caching of the home. */
    @JvmStatic
    fun isCachingDisabled(): Boolean =
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isCachingDisabled", false)
}
