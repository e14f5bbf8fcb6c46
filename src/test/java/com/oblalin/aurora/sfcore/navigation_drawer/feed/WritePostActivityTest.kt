package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ContentScreens
import standin.ContentScreens.waitFor
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class WritePostActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = ContentScreens.signIn()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun anEventSharedToTheFeedIsStoredAsAPostOnIt() {
        val event = ContentScreens.open("EventDetail", "e1")
        waitFor { event.findViewById<TextView>(R.id.eventLocation)?.text?.toString() == "Main auditorium, floor 2" }
        event.findViewById<View>(R.id.rlSharePost).performClick()
        val intent = shadowOf(event).nextStartedActivity
        assertEquals(WritePostActivity::class.java.name, intent.component?.className)
        val writer = Robolectric.buildActivity(WritePostActivity::class.java, intent).setup().get()
        writer.findViewById<EditText>(R.id.etPostText).setText("Join us there")
        writer.findViewById<View>(R.id.btnPost).performClick()
        waitFor { writer.isFinishing }
        val post = backend.data.getAsJsonArray("feedPosts").map { it.asJsonObject }.single { it["contentId"]?.asString == "e1" }
        assertEquals("Join us there", post["body"].asString)
        assertEquals("u1", post["authorId"].asString)
    }
}
