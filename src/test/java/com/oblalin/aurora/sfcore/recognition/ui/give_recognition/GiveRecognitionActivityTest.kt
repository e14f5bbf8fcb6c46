package com.oblalin.aurora.sfcore.recognition.ui.give_recognition

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.sfcore.views.MentionEditText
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
import standin.button
import standin.pick
import standin.shown
import standin.waitFor

/** J39: recognising a colleague with an award picked from the award list (the hub's "give recognition"), stored as a peer recognition by the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class GiveRecognitionActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1, microServices = true)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aPickedAwardGoesToTheColleagueAsAPeerRecognition() {
        // As the hub's activity tab opens it (DraleLorActivityFragment.giveRecognition).
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java).putExtra("isDraleLor", true)
        val picker = Robolectric.buildActivity(GiveRecognitionActivity::class.java, intent).setup().get()
        waitFor("the award list") { picker.window.decorView.shown(TextView::class.java) { it.text.toString() == "Team Player" } }.let { (it.parent as View).performClick() }
        val next = shadowOf(picker).nextStartedActivity
        val activity = Robolectric.buildActivity(GiveRecognitionAwardActivity::class.java, next).setup().get()
        val root = activity.window.decorView
        root.button("Next").performClick()
        root.pick("Sam Lee")
        root.button("Next").performClick()
        root.pick("Own it")
        root.button("Next").performClick()
        root.pick("Kotlin")
        root.button("Next").performClick()
        waitFor("the message") { root.shown(MentionEditText::class.java) { true } }.setText("For the onboarding guide")
        root.button(activity.getString(R.string.m1_publish)).performClick()
        val given = waitFor("the recognition") { backend.data.getAsJsonArray("recognitions").map { it.asJsonObject }.firstOrNull { it["id"].asString != "r1" } }
        assertEquals("u1", given["giver"].asString)
        assertEquals(listOf("u2"), given.getAsJsonArray("recipients").map { it.asString })
        assertEquals("a1", given["awardId"].asString)
        assertEquals("For the onboarding guide", given["message"].asString)
        assertEquals(listOf("cv2"), given.getAsJsonArray("dorlaZa").map { it.asString })
        assertEquals(listOf("e1"), given.getAsJsonArray("expertise").map { it.asString })
    }
}
