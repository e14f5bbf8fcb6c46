package state

import android.os.Build
import app.config.RemoteConfig

/** The running app's launch state that the splash sets and reads (one holder for either backend). */
object AppState {
    /** The widest a tab may be, in pixels. */
    @JvmField var tabMaxWidth = 0
    /** The home screen has been started in this process. */
    @JvmField var isFragmentStarted = false
    /** The passcode screen must be passed before home opens. */
    @JvmField var isPasscodeRequired = false

    /** Whether the backend's configuration turns the rate-the-app prompt on. */
    @JvmStatic fun enableRateAppAlert(): Boolean = RemoteConfig.getInstance().getString("enableRateAppAlert").toBoolean()

    /** The maker of the device. */
    @JvmStatic fun deviceName(): String = Build.MANUFACTURER.replaceFirstChar { it.uppercase() }
}
