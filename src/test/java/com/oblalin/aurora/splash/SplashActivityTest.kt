/*
 * Checks where SplashActivity sends the user. With no session it goes to OnboradingActivity; with
 * a session from signIn(1) it goes to home with homeFirstLaunch set to "yes". Each test advances
 * the main looper 300 ms before reading the started intent.
 */
package com.oblalin.aurora.splash

import com.oblalin.aurora.OnboradingActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.TestSession
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun withNoStoredSessionTheStartRoutesToSignIn() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(OnboradingActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun withAStoredSessionTheStartOpensHome() {
        // With no @After in this class, the finally block stops the backend even when an assertion
        // fails.
        val backend = TestSession.signIn(1)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            val next = shadowOf(splash).nextStartedActivity
            assertEquals(Home_BaseActivity::class.java.name, next.component?.className)
            assertEquals("yes", next.getStringExtra("homeFirstLaunch"))
        } finally {
            backend.stop()
        }
    }
}
