package splashflow

import android.content.Context
import app.application.BaseApplication
import com.oblalin.aurora.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import okio.v
import kotlin.coroutines.Continuation

/** The app was opened from a notification: its stored id is taken, so it is handled once. */
class NotificationLaunchBlock(private val activity: SplashActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
        val id = prefs.getString("notificationId", null) ?: return
        prefs.edit().remove("notificationId").apply()
        v.E("Notification", "launched from notification $id")
    }
}
