package com.oblalin.aurora.zeus

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Looper
import app.settings.SettingsStore
import com.oblalin.aurora.zeus.application.PassCodeDisabledActivity
import com.oblalin.aurora.zeus.application.PassCodeFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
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

    @Test
    fun withTheDeviceLockSetResumingAsksForThePasscode() {
        // The org's config reply turns the extra security on.
        SettingsStore.setMobileAppAdditionalSecurityEnabled(true)
        // A PIN is set: the device and its keyguard are secure.
        shadowOf(keyguard).setIsKeyguardSecure(true)
        shadowOf(keyguard).setIsDeviceSecure(true)
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.supportFragmentManager.findFragmentByTag("dialog") is PassCodeFragment)
        val ask = shadowOf(home).nextStartedActivity
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, ask?.action)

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
