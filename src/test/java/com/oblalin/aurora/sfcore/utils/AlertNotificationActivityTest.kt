package com.oblalin.aurora.sfcore.utils

import android.content.Intent
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandInBackend
import standin.TestSession
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AlertNotificationActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1)
    }

    @After
    fun stop() = backend.stop()

    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 8000
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            runCatching(value).getOrNull()?.let { return it }
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun withActiveAlertsTheAlertOpensHomeWithTheAlertSheet() {
        val controller = Robolectric.buildActivity(AlertNotificationActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AlertNotificationActivity::class.java)).setup()
        val next = waitFor("the next screen") { shadowOf(controller.get()).nextStartedActivity }
        assertEquals(Home_BaseActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("showAlertSheet", false))
        assertEquals(listOf("a1", "a2"), app.settings.SettingsStore.getInstance().alertItems.map {
            (it as com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.PageDetailModel).id })
        assertTrue(controller.get().isFinishing)
    }
}
