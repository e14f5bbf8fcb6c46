/*
 * Shows RecognitionPeopleListBottomSheetDialog over a bare activity for a signed-in session. It
 * then waits until the dialog's window shows the award heading with the recipient count and the
 * display name of each recipient.
 */
package com.oblalin.aurora.recognition_hub.util

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInBackend
import standin.TestSession
import standin.find
import standin.waitFor

/** Who received an award, the sheet a feed post awarded to several people opens. */
@RunWith(RobolectricTestRunner::class)
class RecognitionPeopleListBottomSheetDialogTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        // Keeps the backend that sign-in returns so that stop can shut it down after the test.
        backend = TestSession.signIn(1)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theSheetListsEveryoneWhoReceivedTheAward() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As FeedContentViewHolder opens it for a post awarded to two people.
        val sheet = RecognitionPeopleListBottomSheetDialog()
        sheet.arguments = Bundle().apply {
            putParcelable("award_detail", AwardDetail().apply { awardName = "Team Player" })
            // The heading is expected to read the award name followed by this list's size in
            // brackets, which gives "Team Player (2)" for two ids.
            putStringArrayList("data", arrayListOf("u1", "u2"))
        }
        sheet.show(activity.supportFragmentManager, "RecognitionPeopleListBottomSheetDialog")
        // The dialog is read through a lambda because show commits a fragment transaction, so the
        // dialog and its window may not exist yet when show returns.
        val root = { sheet.dialog?.window?.decorView }
        // Each text is awaited in turn, and the lookup starts again on every poll.
        for (text in listOf("Team Player (2)", "Alex Morgan", "Sam Lee")) waitFor(text) { root()?.find(text) }
    }
}
