package logout

import android.os.Handler
import android.os.Looper
import app.startup.AppActionTask

/** The end of a logout the user asked for: the session is torn down on the main thread (AppActionTask 6). */
object LogoutHelper {
    /** [withPasscode] tells that the logout came from the passcode screen. */
    @JvmStatic
    fun onLoggedOut(withPasscode: Boolean) {
        Handler(Looper.getMainLooper()).post(AppActionTask(6))
    }
}
