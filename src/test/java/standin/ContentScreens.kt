package standin

import android.content.Intent
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The content detail tests' start: a b1 (or [appType]'s) session on an online device, and the detail screen opened as the app opens it. */
object ContentScreens {
    fun signIn(appType: Int = 1): StandInBackend {
        val backend = TestSession.signIn(appType, online = true)
        // What sign-in stores from the org info, the app config and the user's profile: brand colour, sentiment service, time zone.
        database.DatabaseHolder.getDatabase().putString("brandcolor", "#1A73E8")
        constants.AppConstants.listenerSuiteBaseUrl = backend.baseUrl
        app.settings.SettingsStore.setUserTimezoneIso("UTC")
        app.settings.SettingsStore.setUserTimezoneName("UTC")
        app.settings.SettingsStore.setCurrentUserTimeZone(0L)
        return backend
    }

    /** Opens a content as a question page opens one it links to ([contentType] EventDetail, PageDetail...). */
    fun open(contentType: String, id: String, extras: Intent.() -> Unit = {}): DetailActivity_All {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("contentType", contentType).putExtra("showApprovreject", false).putExtra("contentId", id).apply(extras)
        return Robolectric.buildActivity(DetailActivity_All::class.java, intent).setup().get()
    }

    fun waitFor(check: () -> Boolean) = waitUntil(check = check)

    fun StandInBackend.content(id: String): JsonObject =
        data.getAsJsonArray("contents").map { it.asJsonObject }.first { it["id"].asString == id }
}
