/*
 * Checks that opening AlertNotificationActivity while signed in hands off to Home_BaseActivity
 * with the showAlertSheet flag set, stores alerts a1 and a2 in SettingsStore, and finishes itself.
 * It then starts home from that same intent and reads the texts the alert sheet shows. Each test
 * signs in a fresh backend and stops it afterwards.
 */
package com.oblalin.aurora.sfcore.utils

import android.content.Intent
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import standin.waitFor
import standin.texts

@RunWith(RobolectricTestRunner::class)
class AlertNotificationActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun withActiveAlertsTheAlertOpensHomeWithTheAlertSheet() {
        val controller = Robolectric.buildActivity(AlertNotificationActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AlertNotificationActivity::class.java)).setup()
        val next = waitFor("the next screen") { shadowOf(controller.get()).nextStartedActivity }
        assertEquals(Home_BaseActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("showAlertSheet", false))
        // Each stored alert item is cast to PageDetailModel, so an item of any other type fails
        // the test with a ClassCastException.
        assertEquals(listOf("a1", "a2"), app.settings.SettingsStore.getInstance().alertItems.map {
            (it as com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.PageDetailModel).id })
        assertTrue(controller.get().isFinishing)
        // home, opened with that intent, shows the stored alerts in its alert sheet
        Robolectric.buildActivity(Home_BaseActivity::class.java, next).setup()
        // getLatestDialog returns the most recent dialog, and takeIf drops one that is not
        // showing, so the block stays null until the sheet is up.
        val sheet = waitFor("the alert sheet") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Texts are collected from the title's parent, so the list is the count header followed by
        // the title and body of each alert in order; a third alert would change both the header
        // and the length of the list.
        assertEquals(listOf("2 alerts", "Office closed on Friday", "The office is closed for maintenance.", "New travel policy", "Read the new travel policy."),
            texts(sheet.findViewById<android.view.View>(R.id.m2_alert_sheet_title).parent as android.view.View, shown = true))
    }
}
