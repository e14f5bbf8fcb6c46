package com.oblalin.aurora.sfcore.contentdetail.event

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EventDetailFragmentTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1)
        // What sign-in stores with the org info and the user's profile: the brand colour and the user's time zone.
        database.DatabaseHolder.getDatabase().putString("brandcolor", "#1A73E8")
        app.settings.SettingsStore.setUserTimezoneIso("UTC")
        app.settings.SettingsStore.setUserTimezoneName("UTC")
        app.settings.SettingsStore.setCurrentUserTimeZone(0L)
    }

    @After
    fun stop() = backend.stop()

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    private fun rsvpOf(user: String) = backend.data.getAsJsonArray("contents").map { it.asJsonObject }
        .first { it["id"].asString == "e1" }.getAsJsonObject("rsvps")?.getAsJsonObject(user)

    @Test
    fun anEventShowsItsDetailAndTakesAYesRsvp() {
        // Opened as a question page opens a content it links to.
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("contentType", "EventDetail").putExtra("showApprovreject", false)
            .putExtra("title", "Quarterly town hall").putExtra("contentId", "e1")
        val activity = Robolectric.buildActivity(DetailActivity_All::class.java, intent).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.eventLocation)?.text?.toString() == "Main auditorium, floor 2" }

        activity.findViewById<TextView>(R.id.rsvpYesTextView).performClick()
        waitFor { rsvpOf("u1") != null }
        assertEquals("y", rsvpOf("u1")!!["choice"].asString)
    }
}
