package com.oblalin.aurora.sfcore.contentdetail.event

import android.widget.TextView
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ContentScreens
import standin.ContentScreens.content
import standin.ContentScreens.waitFor
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class EventDetailFragmentTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = ContentScreens.signIn()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun anEventShowsItsDetailAndTakesAYesRsvp() {
        val activity = ContentScreens.open("EventDetail", "e1")
        waitFor { activity.findViewById<TextView>(R.id.eventLocation)?.text?.toString() == "Main auditorium, floor 2" }
        activity.findViewById<TextView>(R.id.rsvpYesTextView).performClick()
        waitFor { backend.content("e1").getAsJsonObject("rsvps").getAsJsonObject("u1")?.get("choice")?.asString == "y" }
    }
}
