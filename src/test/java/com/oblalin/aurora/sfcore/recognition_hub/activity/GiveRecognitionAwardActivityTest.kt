/*
 * Tests giving a direct award, and the related message flow, through GiveRecognitionAwardActivity.
 * publish opens the quarterly direct award "da1" through AppUtils.getAwardIntent, which is the
 * intent the manage-awards list uses. It steps through people, company value, expertise and
 * message, checks the stated posting date, types the text and presses publish. It returns the
 * activity so tests can check that it finishes and what result it sets. Tests read the outcome
 * from the backend's "recognitions" and "awardInstances" arrays. One test edits those arrays first
 * so the publish is refused.
 */
package com.oblalin.aurora.sfcore.recognition_hub.activity

import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.helpers.AppUtils
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.views.MentionEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInBackend
import standin.TestSession
import standin.button
import standin.find
import standin.pick
import standin.shown
import standin.waitFor
import standin.waitUntil

/** Giving a hub's direct award from the manage-awards list: people, company values, expertise, message, publish. */
@RunWith(RobolectricTestRunner::class)
class GiveRecognitionAwardActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        // with the recognition service's address, which the start's app config leaves (simpplrMicroServiceUrl)
        backend = TestSession.signIn(1, microServices = true)
    }

    @After
    fun stop() = backend.stop()

    /** Opens the direct award da1 as the manage-awards list does, picks Sam Lee, a value and an expertise, and publishes [text]. */
    private fun publish(text: String): GiveRecognitionAwardActivity {
        // The quarterly frequency and closesAt together decide the posting date asserted before
        // publishing.
        val item = DelegateItem(id = "da1", award = AwardItem(id = "a2", awardName = "Quarter Star", type = "DIRECT"), status = "OPEN", frequency = "QUARTERLY", closesAt = "2026-12-31T23:59:59.000Z")
        // getAwardIntent needs an activity, so a bare FragmentActivity is built just to pass in.
        // Passing false opens the give flow, while the message test passes true.
        val intent = AppUtils.getAwardIntent(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), item, false)!!
        val activity = Robolectric.buildActivity(GiveRecognitionAwardActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        root.button("Next").performClick()
        // No recipient yet: the next step stays shut.
        waitFor("the colleagues") { root.shown(ListView::class.java) { it.count == 2 } }
        // The Next control is found as any shown TextView with that text. Its disabled state is
        // asserted.
        assertFalse(root.shown(TextView::class.java) { it.text.toString() == "Next" }!!.isEnabled)
        root.pick("Sam Lee")
        root.button("Next").performClick()
        root.pick("Own it")
        root.button("Next").performClick()
        root.pick("Kotlin")
        root.button("Next").performClick()
        val message = waitFor("the message") { root.shown(MentionEditText::class.java) { true } }
        // Before publishing, the post screen says when the scheduled award goes out: two weeks after a quarter closes.
        assertEquals("Your award will be posted on Jan 14, 2027.", root.find("Your award")!!.text.toString())
        message.setText(text)
        root.button(activity.getString(com.simpplr.cb.softbanksbgi.R.string.m1_publish)).performClick()
        return activity
    }

    @Test
    fun aDirectAwardGoesToThePickedColleagueWithTheMessage() {
        val activity = publish("For the release pipeline")
        // The published recognition is the one whose id is not "r1", the recognition already in
        // the backend data.
        val given = waitFor("the recognition") {
            backend.data.getAsJsonArray("recognitions").map { it.asJsonObject }.firstOrNull { it["id"].asString != "r1" }
        }
        assertEquals(listOf("u2"), given.getAsJsonArray("recipients").map { it.asString })
        assertEquals("For the release pipeline", given["message"].asString)
        assertEquals("a2", given["awardId"].asString)
        // Publishing also marks the instance itself as given, by its id "da1".
        assertEquals("AWARDED", backend.data.getAsJsonArray("awardInstances").map { it.asJsonObject }.first { it["id"].asString == "da1" }["status"].asString)
        waitUntil("the screen to close") { activity.isFinishing }
        // the manage-awards list that opened it is told the award was given (status 2), and reloads
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("status", 0))
    }

    @Test
    fun aDirectAwardKeepsThePickedValueAndExpertise() {
        publish("For the release pipeline")
        val given = waitFor("the recognition") {
            backend.data.getAsJsonArray("recognitions").map { it.asJsonObject }.firstOrNull { it["id"].asString != "r1" }
        }
        // "cv2" and "e1" are the ids the picked company value and expertise have in the backend
        // data.
        assertEquals(listOf("cv2"), given.getAsJsonArray("dorlaZa").map { it.asString })
        assertEquals(listOf("e1"), given.getAsJsonArray("expertise").map { it.asString })
    }

    @Test
    fun aPersonalisedMessageIsTypedByItsHintSavedAndStored() {
        val item = DelegateItem(id = "ni1", award = AwardItem(id = "a3", awardName = "Innovator of the Month", type = "NOMINATION"), status = "OPEN", frequency = "MONTHLY")
        // Passing true to getAwardIntent opens the flow where the message is only saved on the
        // instance, not published.
        val intent = AppUtils.getAwardIntent(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), item, true)!!
        val root = Robolectric.buildActivity(GiveRecognitionAwardActivity::class.java, intent).setup().get().window.decorView
        root.button("Next").performClick()
        // The field is found by its hint, not by id or position.
        val message = waitFor("the message field") { root.shown(android.widget.EditText::class.java) { it.hint?.toString() == "Write a message" } }
        message.setText("Thanks for the new ideas")
        root.button("Save").performClick()
        // The safe call keeps the wait going while the instance has no message yet, instead of
        // throwing.
        waitUntil("the stored message") {
            backend.data.getAsJsonArray("awardInstances").map { it.asJsonObject }.first { it["id"].asString == "ni1" }["message"]?.asString == "Thanks for the new ideas"
        }
    }

    @Test
    fun aPublishTheServerRefusesIsToldInAnErrorDialogAndTheScreenStays() {
        // Given meanwhile by another manager: the stand-in refuses an award that is no longer open.
        backend.data.getAsJsonArray("awardInstances").map { it.asJsonObject }.first { it["id"].asString == "da1" }.addProperty("status", "AWARDED")
        val activity = publish("For the release pipeline")
        // takeIf on isShowing keeps an older, dismissed dialog from ending the wait.
        val dialog = waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(activity.getString(com.simpplr.cb.softbanksbgi.R.string.error_something_went_wrong_try_later),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(activity.isFinishing)
        // No recognition with this message exists, so the refused publish stored nothing.
        assertTrue(backend.data.getAsJsonArray("recognitions").none { it.asJsonObject["message"]?.asString == "For the release pipeline" })
    }
}
