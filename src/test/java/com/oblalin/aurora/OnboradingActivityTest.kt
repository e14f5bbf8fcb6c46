/*
 * Builds OnboradingActivity with Robolectric in three ways: plainly, after setting app type 2, and
 * with the "appUpdate" extra. The first test checks the pager's page count and the Get started
 * path. The second follows the seven-tap path on the title through VerifyEmailActivity to
 * LoginActivity and checks that the app type becomes 1. The third checks the dialog shown for a
 * forced update. Started activities are read from each activity's shadow through
 * nextStartedActivity.
 */
package com.oblalin.aurora

import android.content.Intent
import android.content.SharedPreferences
import app.loaders.AppPreferences
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.application.BaseApplication
import com.oblalin.aurora.application.App
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.simpplr.cb.softbanksbgi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OnboradingActivityTest {

    /** Five pages; "Get started" remembers the tutorial was shown and opens the e-mail step. */
    @Test
    fun getStartedLeavesTheTutorialForSignIn() {
        val activity = Robolectric.buildActivity(OnboradingActivity::class.java).setup().get()
        assertEquals(5, activity.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        activity.findViewById<TextView>(R.id.btnGetStarted).performClick()
        // The flag is read directly from the preferences storage cast to SharedPreferences, with
        // false as the default so a missing key fails the test.
        assertTrue((AppPreferences.getInstance().storage as SharedPreferences).getBoolean("isOnboardingTutorialsShown", false))
        assertEquals(VerifyEmailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** The seventh tap on the title opens the demo login, which forces backend type 1. */
    @Test
    fun sevenTapsOnTheTitleOpenTheDemoLogin() {
        // Starts from type 2, so the final check shows that the demo login changed it to 1.
        App.setAppType(2)
        val activity = Robolectric.buildActivity(OnboradingActivity::class.java).setup().get()
        // Runs the main looper's posted work before the title view is looked up inside the pager.
        ShadowLooper.idleMainLooper()
        val title = activity.findViewById<ViewPager>(R.id.viewPager).findViewById<TextView>(R.id.tvOnboardingTitle)
        repeat(6) { title.performClick() }
        // Six taps start nothing, so nextStartedActivity is null.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        title.performClick()
        val verify = shadowOf(activity).nextStartedActivity
        assertTrue(verify.getBooleanExtra("forceDemoLogin", false))
        // The intent from the seventh tap is fed into a real VerifyEmailActivity to follow the
        // chain one step further.
        val next = Robolectric.buildActivity(VerifyEmailActivity::class.java, verify).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(next).nextStartedActivity.component?.className)
        assertEquals(1, App.getAppType())
    }

    /** Started for a forced update, the screen says so. */
    @Test
    fun aForcedUpdateIsAnnounced() {
        val intent = Intent(BaseApplication.instance, OnboradingActivity::class.java).putExtra("appUpdate", true)
        Robolectric.buildActivity(OnboradingActivity::class.java, intent).setup()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The title is looked up by appcompat's alertTitle id.
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)
        assertEquals(BaseApplication.instance.getString(R.string.app_update_force_update_title), title.text.toString())
    }
}
