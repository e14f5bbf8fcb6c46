package com.oblalin.aurora.zeus

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Looper
import app.settings.SettingsStore
import com.oblalin.aurora.splash.SplashActivity
import com.oblalin.aurora.zeus.application.PassCodeDisabledActivity
import com.oblalin.aurora.zeus.application.PassCodeFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession

@RunWith(RobolectricTestRunner::class)
class NetworkActivityTest {
    private lateinit var backend: StandInBackend
    private val keyguard get() = RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    @Before
    fun setUp() {
        backend = TestSession.signIn(2)
    }

    @After
    fun tearDown() = backend.stop()

    /** Starts the app as the launcher does and opens the home screen the splash leads to. */
    private fun homeFromStart(): Home_BaseActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // home, once the start has read the session (a loaded machine takes longer; the started list is the whole app's)
        val next = standin.waitFor("home from the start") {
            generateSequence { shadowOf(splash).nextStartedActivity }.firstOrNull { it.component?.className == Home_BaseActivity::class.java.name }
        }
        return Robolectric.buildActivity(Home_BaseActivity::class.java, next).setup().get()
    }

    @Test
    fun withTheDeviceLockSetResumingAsksForThePasscode() {
        // A PIN is set: the device and its keyguard are secure.
        shadowOf(keyguard).setIsKeyguardSecure(true)
        shadowOf(keyguard).setIsDeviceSecure(true)
        // The start turns the extra security on for this install (SplashActivity, app version below 480000).
        val home = homeFromStart()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.supportFragmentManager.findFragmentByTag("dialog") is PassCodeFragment)
        val ask = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.action == KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL }
        assertNotNull(ask)

        // Backing out of the credential prompt closes the app's screen.
        shadowOf(home).receiveResult(ask, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.isFinishing)
    }

    @Test
    fun withoutAScreenLockTheAppAsksForOne() {
        SettingsStore.setMobileAppAdditionalSecurityEnabled(true)
        // Only a swipe lock: the keyguard shows but is not secure.
        shadowOf(keyguard).setKeyguardLocked(true)
        shadowOf(keyguard).setIsKeyguardSecure(false)
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup().get()
        assertEquals(PassCodeDisabledActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)

        // With the extra security off, resuming asks for nothing.
        SettingsStore.setMobileAppAdditionalSecurityEnabled(false)
        val plain = Robolectric.buildActivity(Home_BaseActivity::class.java).setup().get()
        assertNull(plain.supportFragmentManager.findFragmentByTag("dialog"))
    }
}
