package com.oblalin.aurora.sfcore.recognition_hub.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.helpers.AppUtils
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.views.MentionEditText
import constants.AppConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession

/** J40: giving a hub's direct award from the manage-awards list: people, company values, expertise, message, publish. */
@RunWith(RobolectricTestRunner::class)
class GiveRecognitionAwardActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1)
        // The recognition service's address, which the start's app config leaves (simpplrMicroServiceUrl).
        AppConstants.microServiceUrl = backend.baseUrl.trimEnd('/')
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

    private fun <T : View> View.shown(type: Class<T>, test: (T) -> Boolean): T? = when {
        type.isInstance(this) && isShown && test(type.cast(this)!!) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).shown(type, test) }
        else -> null
    }

    private fun View.button(text: String) = waitFor { shown(TextView::class.java) { it.text.toString() == text } }!!

    private fun View.pick(name: String) {
        val list = waitFor { shown(ListView::class.java) { l -> (0 until l.count).any { l.adapter.getItem(it) == name } } }!!
        val position = (0 until list.count).first { list.adapter.getItem(it) == name }
        list.performItemClick(list, position, position.toLong())
    }

    @Test
    fun aDirectAwardGoesToThePickedColleagueWithTheMessage() {
        val item = DelegateItem(id = "da1", award = AwardItem(id = "a2", awardName = "Quarter Star", type = "DIRECT"), status = "OPEN", frequency = "QUARTERLY")
        val intent = AppUtils.getAwardIntent(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), item, false)!!
        val activity = Robolectric.buildActivity(GiveRecognitionAwardActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        root.button("Next").performClick()
        // No recipient yet: the next step stays shut.
        assertNotNull(waitFor { root.shown(ListView::class.java) { it.count == 2 } })
        assertFalse(root.button("Next").isEnabled)
        root.pick("Sam Lee")
        root.button("Next").performClick()
        root.pick("Own it")
        root.button("Next").performClick()
        root.pick("Kotlin")
        root.button("Next").performClick()
        val message = waitFor { root.shown(MentionEditText::class.java) { true } }!!
        message.setText("For the release pipeline")
        root.button(activity.getString(com.simpplr.cb.softbanksbgi.R.string.m1_publish)).performClick()
        val given = waitFor {
            backend.data.getAsJsonArray("recognitions").map { it.asJsonObject }.firstOrNull { it["id"].asString != "r1" }
        }!!
        assertEquals(listOf("u2"), given.getAsJsonArray("recipients").map { it.asString })
        assertEquals("For the release pipeline", given["message"].asString)
        assertEquals("a2", given["awardId"].asString)
        assertEquals("AWARDED", backend.data.getAsJsonArray("awardInstances").map { it.asJsonObject }.first { it["id"].asString == "da1" }["status"].asString)
        assertTrue(waitFor { activity.isFinishing.takeIf { it } } ?: false)
    }
}
