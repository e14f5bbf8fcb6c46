package legacy

import android.os.Handler
import android.os.Looper
import app.startup.AppActionTask

/** Session-end signals for backend type 1: each ends the session with that backend's logout. */
object LegacyBridge {
    /** The token-renewal flag: true, the access token was renewed; false, it could not be and the session ends. */
    @JvmStatic
    fun onFlagChanged(flag: Boolean) {
        if (flag) okio.v.E("Login", "access token renewed") else onStateChanged(false, false)
    }

    /** The session's data is to be cleared (after failed token refreshes or a push); logs out on the main thread. */
    @JvmStatic
    fun onStateChanged(fromPushNotification: Boolean, appUpdate: Boolean) {
        Handler(Looper.getMainLooper()).post(AppActionTask(6))
    }
}
