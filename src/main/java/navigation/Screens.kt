package navigation

import android.app.Activity
import android.content.Intent
import com.oblalin.aurora.OnboradingActivity
import com.oblalin.aurora.application.App
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity as SfHome
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity as ZeusHome

/** The screens the splash routes to: the start of sign-in, the home of the app's backend, and the maintenance and segmentation screen. */
object Screens {
    /** The widest a tab may be, in pixels, as the splash measures it for backend 1. */
    @JvmField var tabMaxWidth = 0

    /** The onboarding pager, where sign-in starts (it reads the appUpdate extra the splash hands on). */
    @JvmStatic fun loginIntent(activity: Activity) = Intent(activity, OnboradingActivity::class.java)

    @JvmStatic fun homeIntent(activity: Activity) =
        Intent(activity, if (App.backendType() == 2) ZeusHome::class.java else SfHome::class.java)

    /** The screen that reads the comingforMaintainance, issegmentationInProgress and segmentFailed extras. */
    @JvmStatic fun startIntent(activity: Activity) = Intent(activity, MaintenanceModeActivity::class.java)

    // The same screens under the names the deep-link handler gives them.
    @JvmStatic fun getMainIntent(activity: Activity) = homeIntent(activity)
    @JvmStatic fun getLoginIntent(activity: Activity) = loginIntent(activity)
    @JvmStatic fun getMaintenanceIntent(activity: Activity) = startIntent(activity)
}
