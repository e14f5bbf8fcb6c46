package app.util2

import android.content.Context
import java.util.Locale

// The user's chosen language, stored as a key like "pt_BR" in the "locale_helper" preferences.
class LocaleHelper {
    companion object {
        private const val PREFS = "locale_helper"
        private const val KEY = "locale_key"

        @JvmStatic
        fun getLocale(context: Context?): Locale {
            val key = context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getString(KEY, "") ?: ""
            if (key.isEmpty()) return Locale.getDefault()
            val parts = key.split("_", "-")
            return if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
        }

        @JvmStatic
        fun setLocale(context: Context?, key: String?) {
            context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()?.putString(KEY, key ?: "")?.apply()
        }

        @JvmStatic
        fun toLowerEnglish(text: String?): String = text?.lowercase(Locale.ENGLISH) ?: ""
        private var shared: LocaleHelper? = null

        @JvmStatic
        fun getInstance(): LocaleHelper = synchronized(this) { shared ?: LocaleHelper().also { shared = it } }

        private val shareHandler = app.core.AppBus()
        private val localeBus = app.core.AppBus()
        private val localeEvents = app.core.AppBus()

        /** The bus of shares received while signed out. */
        @JvmStatic
        fun getShareHandler(): app.core.AppBus? = shareHandler

        /** The bus of session-end flags (true/false), which log the user out. */
        @JvmStatic
        fun getLocaleBus(): app.core.AppBus? = localeBus

        /** The same bus, for the HTTP interceptor's logout (true). */
        @JvmStatic
        fun getLogoutSubject(): app.core.AppBus = localeBus

        @JvmStatic
        fun getLocaleEvents(): app.core.AppBus = localeEvents

        private val eventBus = app.core.AppBus()

        /** The bus that tells the screens of changes in the recognition features' availability. */
        @JvmStatic
        fun getEventBus(): app.core.AppBus? = eventBus

        private val selections = app.core.AppBus()

        /** The bus on which recognition people lists announce a person picked or unpicked. */
        @JvmStatic
        fun selectionBus(): app.core.AppBus? = selections

    }

    var kind: Int = 0
    var switchState: app.core.SwitchState? = null

    constructor()

    constructor(kind: Int) {
        this.kind = kind
    }

    fun apply(state: app.core.SwitchState) {
        switchState = state
    }

    constructor(kind: Int, arity: Int) : this(kind)

    /** The context in the user's chosen language, for an activity's attachBaseContext. */
    fun setLocale(context: Context): Context {
        val config = android.content.res.Configuration(context.resources.configuration)
        config.setLocale(getLocale(context))
        return context.createConfigurationContext(config)
    }
}
