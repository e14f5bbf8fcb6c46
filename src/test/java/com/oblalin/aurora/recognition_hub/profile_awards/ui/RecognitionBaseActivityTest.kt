package com.oblalin.aurora.recognition_hub.profile_awards.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession
import standin.find
import standin.waitFor

/** A person's recognitions for one award, opened from their profile's award stack, and cheering one. */
@RunWith(RobolectricTestRunner::class)
class RecognitionBaseActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1)
    }

    @After
    fun stop() = backend.stop()

    /**
     * Reads who has cheered recognition r1; first() fails the test if r1 is missing.
     */
    private fun cheers() = backend.data.getAsJsonArray("recognitions").map { it.asJsonObject }
        .first { it["id"].asString == "r1" }.getAsJsonArray("cheers").map { it.asString }

    @Test
    fun anAwardsRecognitionsShowAndCheeringCountsOnce() {
        // As the profile's award stack (AwardsHelper) opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), RecognitionBaseActivity::class.java)
            .putExtra("coming_form", "profileAwardClick").putExtra("awardCount", 1)
            .putExtra("awardName", "Team Player").putExtra("awardId", "a1").putExtra("peopleId", "u1")
        val activity = Robolectric.buildActivity(RecognitionBaseActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // The awardName "Team Player" and awardCount 1 give the header text waited for here.
        waitFor("Team Player (1)") { root.find("Team Player (1)") }
        val message = waitFor("the recognition") { root.find("Thanks for steering the launch") }
        // The message view's grandparent is taken as the row that holds its cheer button.
        val row = message.parent.parent as View
        row.findViewById<TextView>(R.id.k9_cheer).performClick()
        // One tap adds the signed-in user's id once.
        assertEquals(listOf("u1"), waitFor("the cheer") { cheers().takeIf { it.isNotEmpty() } })
        // The view is looked up again before the second tap, so the cheer button on the row as
        // currently bound is the one pressed.
        waitFor("the recognition") { root.find("Thanks for steering the launch") }.let { (it.parent.parent as View).findViewById<TextView>(R.id.k9_cheer) }.performClick()
        // A second tap removes the entry, leaving the list empty.
        assertEquals(emptyList<String>(), waitFor("the cheer undone") { cheers().takeIf { it.isEmpty() } })
    }

    @Test
    fun aRotatedScreenKeepsOneList() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RecognitionBaseActivity::class.java)
            .putExtra("coming_form", "profileAward").putExtra("peopleId", "u1")
        val controller = Robolectric.buildActivity(RecognitionBaseActivity::class.java, intent).setup()
        waitFor("the giver") { controller.get().window.decorView.find("Sam Lee → Alex Morgan") }
        // recreate() destroys the activity and creates it again with saved state, as a rotation
        // does.
        controller.recreate()
        val activity = controller.get()
        waitFor("the giver again") { activity.window.decorView.find("Sam Lee → Alex Morgan") }
        // After recreation there is one ProfileAwardFragment and one back-stack entry, so the
        // restored fragment was not added a second time.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is ProfileAwardFragment })
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun aRowsGiverAndCommentOpenTheProfileAndTheAward() {
        // As the profile's "Show all" opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), RecognitionBaseActivity::class.java)
            .putExtra("coming_form", "profileAward").putExtra("peopleId", "u1")
        val activity = Robolectric.buildActivity(RecognitionBaseActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // Tapping the giver line starts the other person's profile, read back below.
        waitFor("the giver") { root.find("Sam Lee → Alex Morgan") }.performClick()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals(listOf("OtherProfile", "u2"), listOf(profile.getStringExtra("contentType"), profile.getStringExtra("peopleId")))
        root.find("Comment")!!.performClick()
        // Comment starts a screen keyed by the recognition id.
        assertEquals("r1", shadowOf(activity).nextStartedActivity.getStringExtra("peerAwardId"))
    }
}
