/*
 * Records a newsletter click in Mixpanel, using the Mixpanel instance shared through
 * BaseApplication. It first registers org, backend, timezone, language, release and user super
 * properties. It then sets the user identity when a user id exists, tracks the event and flushes.
 * Super properties stay on that Mixpanel instance, so they are also sent with events that other
 * code tracks later.
 */
package analytics

import app.application.BaseApplication
import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.analytics.AnalyticsEvent
import app.helpers.AppUtils
import okio.v
import org.json.JSONObject
import app.session.SessionPrefs
import theme.ThemeUtils
import app.util.LocaleHelper

class MixpanelTracker {
    private val mixpanel: MixpanelAPI

    init {
        mixpanel = BaseApplication.getInstance().mixpanel
    }

    fun trackNewsletterClick() {
        val properties = JSONObject()
        try {
            // The platform is "SF" when the start count is exactly 1 and "AWS" for any other
            // count, for example 3.
            properties.put(
                "platform",
                if (BaseApplication.getInstance().getStartCount() == 1) "SF" else "AWS"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            v.G(e)
        }
        val event = AnalyticsEvent.newsletterClicks
        // project is the string "salesforce" when the start count is 1 and the integer 2
        // otherwise, so its JSON type depends on the count.
        val project: Any =
            if (BaseApplication.getInstance().getStartCount() == 1) "salesforce" else 2
        mixpanel.registerSuperProperties(JSONObject().put("project", project))
        mixpanel.registerSuperProperties(JSONObject().put("app_backend", if (BaseApplication.getInstance().getStartCount() == 1) "salesforce" else 2))
        mixpanel.registerSuperProperties(JSONObject().put("org_id", app.settings.SettingsStore.getOrgId()))
        mixpanel.registerSuperProperties(JSONObject().put("org_name", branding.BrandConfig.getOrgName()))
        if (AppUtils.isValidString(SessionPrefs.getUserTimezoneIso())) mixpanel.registerSuperProperties(JSONObject().put("profile_timezone", SessionPrefs.getUserTimezoneIso()))
        if (AppUtils.isValidString(
                LocaleHelper(
                    BaseApplication.getInstance()
                ).getLocale()
            )
        ) mixpanel.registerSuperProperties(JSONObject().put("profile_language", LocaleHelper(BaseApplication.getInstance()).getLocale()))
        // The distinct id is the org id followed directly by the user id, with no separator, and
        // is set only when the user id is a valid string.
        if (AppUtils.isValidString(ThemeUtils.getUserId())) mixpanel.identify(app.settings.SettingsStore.getOrgId() + ThemeUtils.getUserId())
        val jsonObject = JSONObject()
        if (AppUtils.isValidString(SessionPrefs.getReleaseVersion())) jsonObject.put(
            "web_release_version",
            SessionPrefs.getReleaseVersion()
        )
        if (AppUtils.isValidString(ThemeUtils.getUserId())) jsonObject.put(
            "user_id",
            app.settings.SettingsStore.getOrgId() + ThemeUtils.getUserId()
        )
        mixpanel.registerSuperProperties(jsonObject)
        mixpanel.track(event.name, properties)
        // Sends the queued events now instead of waiting for Mixpanel's periodic upload.
        mixpanel.flush()
    }

    companion object {
        @Volatile
        var instance: MixpanelTracker? = null
    }
}
