package app.pelradex

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.ContentScreens
import standin.ContentScreens.content
import standin.ContentScreens.waitFor
import standin.StandInBackend

/** A reviewer's actions on a pending event: approve, reject with a note (none without one), mark it read. */
@RunWith(RobolectricTestRunner::class)
class RejectClickListenerTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = ContentScreens.signIn()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun approveRejectWithANoteAndMustRead() {
        val activity = ContentScreens.open("EventDetail", "e2") { putExtra("toShowApproveReject", true) }
        // Waiting on the location text ensures the event's data is bound before any button is
        // pressed.
        waitFor { activity.findViewById<TextView>(R.id.eventLocation)?.text?.toString() == "Lakeside lodge" }

        activity.findViewById<View>(R.id.approveButton).performClick()
        waitFor { backend.content("e2")["status"].asString == "published" }

        activity.findViewById<View>(R.id.rejectButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val send = dialog.findViewById<View>(R.id.alert_positve_button)
        // The first send goes with the note field still empty.
        send.performClick()
        // Calls waitFor with a condition that is already met before checking that nothing changed.
        ContentScreens.waitFor { true }
        assertEquals("published", backend.content("e2")["status"].asString)
        // The dialog stays open, so the note can be typed and the same send button pressed again.
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.editRejectMsg).setText("Add the agenda first")
        send.performClick()
        waitFor { backend.content("e2")["status"].asString == "rejected" }
        // The first history entry holds the note typed into the dialog.
        assertEquals("Add the agenda first", backend.content("e2").getAsJsonArray("history")[0].asJsonObject["comment"].asString)

        activity.findViewById<View>(R.id.mustReadButton).performClick()
        waitFor { backend.content("e2").getAsJsonObject("readBy")?.has("u1") == true }
    }
}
