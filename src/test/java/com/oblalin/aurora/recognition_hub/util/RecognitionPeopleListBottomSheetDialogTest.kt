package com.oblalin.aurora.recognition_hub.util

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession

/** J38: who received an award, the sheet a feed post awarded to several people opens. */
@RunWith(RobolectricTestRunner::class)
class RecognitionPeopleListBottomSheetDialogTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1)
    }

    @After
    fun stop() = backend.stop()

    private fun <T> waitFor(what: () -> T?): T? {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun View.find(text: String): TextView? = when {
        this is TextView && this.text.toString().contains(text) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    @Test
    fun theSheetListsEveryoneWhoReceivedTheAward() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As FeedContentViewHolder opens it for a post awarded to two people.
        val sheet = RecognitionPeopleListBottomSheetDialog()
        sheet.arguments = Bundle().apply {
            putParcelable("award_detail", AwardDetail().apply { awardName = "Team Player" })
            putStringArrayList("data", arrayListOf("u1", "u2"))
        }
        sheet.show(activity.supportFragmentManager, "RecognitionPeopleListBottomSheetDialog")
        val root = { sheet.dialog?.window?.decorView }
        assertNotNull(waitFor { root()?.find("Team Player (2)") })
        assertNotNull(waitFor { root()?.find("Alex Morgan") })
        assertNotNull(waitFor { root()?.find("Sam Lee") })
    }
}
