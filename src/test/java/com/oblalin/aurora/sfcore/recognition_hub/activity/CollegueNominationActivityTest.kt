/*
 * Tests nominating a colleague for an open monthly nomination instance "ni1", with the device
 * marked online and microservices enabled. The test passes a DelegateItem to
 * CollegueNominationActivity and steps through its Next buttons. It picks a colleague from a
 * ListView, types a reason and presses the nominate button. It then waits for the new entry in the
 * backend's "nominations" array and for the screen to finish.
 */
package com.oblalin.aurora.sfcore.recognition_hub.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInBackend
import standin.TestSession
import standin.button
import standin.shown
import standin.waitFor

/** Nominating a colleague for an open nomination instance from the hub's nominations list. */
@RunWith(RobolectricTestRunner::class)
class CollegueNominationActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        // online: the nominate button checks for a network with internet access
        backend = TestSession.signIn(1, online = true, microServices = true)
    }

    @After
    fun stop() = backend.stop()


    @Test
    fun thePickedColleagueIsNominatedWithTheReason() {
        // The item's id "ni1" is what the stored nomination must carry as instanceId.
        val item = DelegateItem(id = "ni1", award = AwardItem(id = "a3", awardName = "Innovator of the Month", type = "NOMINATION"), status = "OPEN", frequency = "MONTHLY")
        val intent = Intent(RuntimeEnvironment.getApplication(), CollegueNominationActivity::class.java).putExtra("nominationItem", item)
        val activity = Robolectric.buildActivity(CollegueNominationActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        root.button("Next").performClick()
        // The colleague list fills asynchronously. The wait ends only on a shown ListView whose
        // adapter holds the wanted name.
        val list = waitFor("colleagues") { root.shown(ListView::class.java) { l -> (0 until l.count).any { l.adapter.getItem(it) == "Sam Lee" } } }
        val position = (0 until list.count).first { list.adapter.getItem(it) == "Sam Lee" }
        // performItemClick reports the row's position and id to the list's listener the way a tap
        // would.
        list.performItemClick(list, position, position.toLong())
        root.button("Next").performClick()
        waitFor("reason") { root.shown(EditText::class.java) { true } }.setText("Shipped the offline mode")
        root.button(activity.getString(R.string.navigation_recognition_hub_nominate_colleague)).performClick()
        // The new nomination is the entry whose id is not "n1", the one already in the backend
        // data.
        val stored = waitFor("nomination") {
            backend.data.getAsJsonArray("nominations").map { it.asJsonObject }.firstOrNull { it["id"].asString != "n1" }
        }
        // "u2" is the id the picked name has in the backend data.
        assertEquals("u2", stored["nominee"].asString)
        assertEquals("ni1", stored["instanceId"].asString)
        assertEquals("Shipped the offline mode", stored["message"].asString)
        // takeIf turns false into null, so waitFor keeps retrying until the activity is finishing.
        waitFor("the screen closing") { activity.isFinishing.takeIf { it } }
    }
}
