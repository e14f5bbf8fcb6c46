/*
 * Tests the judging screen for the open nomination instance "ni1". One test opens it through
 * AppUtils.getAwardIntent, checks a nominee's voters and skips the instance. The other opens it
 * through the bottom-sheet view-status action and awards a chosen nominee, then hosts
 * DraleLorFragment to see the award in the hub's activity. A private find walks the view tree for
 * shown texts. Outcomes are read from the backend's "awardInstances" and "recognitions" arrays.
 */
package com.oblalin.aurora.sfcore.recognition_hub.activity

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.helpers.AppUtils
import com.oblalin.aurora.commons.model.common.BottomSheetListItem
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession
import standin.waitFor
import standin.waitUntil

/** Judging an open nomination from the hub's actions: its nominees, who voted for one, skipping it, awarding one. */
@RunWith(RobolectricTestRunner::class)
class NominationDetailsActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1, microServices = true)
    }

    @After
    fun stop() = backend.stop()

    /**
     * Depth-first search that returns the first TextView that is shown and whose text equals the
     * argument exactly. It returns null when nothing matches, and hidden views never match.
     */
    private fun View.find(text: String): TextView? = when {
        this is TextView && isShown && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    @Test
    fun theJudgeSeesTheNomineesTheirVotersAndCanSkip() {
        val item = DelegateItem(id = "ni1", award = AwardItem(id = "a3", awardName = "Innovator of the Month", type = "NOMINATION"), status = "OPEN", frequency = "MONTHLY")
        val intent = AppUtils.getAwardIntent(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), item, false)!!
        val activity = Robolectric.buildActivity(NominationDetailsActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // The click goes to the name's parent, the nominee row, which starts the voters screen.
        waitFor("the nominee") { root.find("Sam Lee") }.let { (it.parent as View).performClick() }
        val votersIntent = shadowOf(activity).nextStartedActivity
        val voters = Robolectric.buildActivity(NominationVotersActivity::class.java, votersIntent).setup().get()
        waitFor("the voter's message") { voters.window.decorView.find("Rebuilt the release pipeline") }
        // In a voter row, the name is the first child of the view that holds the voter's message.
        assertEquals("Alex Morgan", voters.window.decorView.find("Rebuilt the release pipeline")!!.let { (it.parent as ViewGroup).getChildAt(0) as TextView }.text.toString())
        waitFor("skip") { root.find(activity.getString(com.simpplr.cb.softbanksbgi.R.string.recognition_hub_skip_month_award)) }.performClick()
        // Skipping is checked on the backend by the instance's status becoming "SKIPPED".
        waitUntil("the skip") { backend.data.getAsJsonArray("awardInstances").map { it.asJsonObject }.first { it["id"].asString == "ni1" }["status"].asString == "SKIPPED" }
        waitUntil("the screen closing") { activity.isFinishing }
    }

    @Test
    fun fromViewStatusTheJudgePicksANomineeAndAwardsItNow() {
        val item = DelegateItem(id = "ni1", award = AwardItem(id = "a3", awardName = "Innovator of the Month", type = "NOMINATION"), status = "OPEN", frequency = "MONTHLY")
        // The bottom-sheet key "recognition_nomination_view_status" selects the intent for
        // NominationDetailsActivity, with the item as its payload.
        val intent = AppUtils.getBottomSheetItemIntent(RuntimeEnvironment.getApplication(), BottomSheetListItem("recognition_nomination_view_status", item))!!
        val activity = Robolectric.buildActivity(NominationDetailsActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val awardNow = activity.getString(com.simpplr.cb.softbanksbgi.R.string.recognition_hub_award_now)
        // The row is the name's grandparent. Its first child is the selection checkbox.
        val row = waitFor("the nominee") { root.find("Sam Lee") }.parent.parent as ViewGroup
        // Award now stays absent until a nominee is checked.
        assertNull(root.find(awardNow))
        (row.getChildAt(0) as CheckBox).performClick()
        waitFor("award now") { root.find(awardNow) }.performClick()
        waitUntil("the award") { backend.data.getAsJsonArray("awardInstances").map { it.asJsonObject }.first { it["id"].asString == "ni1" }["status"].asString == "AWARDED" }
        // The newest recognition, last in the array, is the one this award created.
        val given = backend.data.getAsJsonArray("recognitions").map { it.asJsonObject }.last()
        assertEquals(listOf("u2"), given.getAsJsonArray("recipients").map { it.asString })
        assertEquals("a3", given["awardId"].asString)
        waitUntil("the screen closing") { activity.isFinishing }
        // The award, given without a message, shows in the hub's activity.
        val hub = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The fragment is hosted in a bare activity, and commitNow makes its view exist before the
        // wait begins.
        hub.supportFragmentManager.beginTransaction().add(android.R.id.content, DraleLorFragment()).commitNow()
        // The hub shows giver and recipient joined by an arrow.
        waitFor("the award in the hub's activity") { hub.window.decorView.find("Alex Morgan → Sam Lee") }
    }
}
