/*
 * Opens the recognition hub fragment on its give-award or nominate tab and drives the award list
 * fragment nested in it: menus shown as AlertDialogs, the judge's NominationDetailsActivity and
 * the nominate screen's result. hub builds the host activity and picks the pager page. judge
 * launches the details screen from the recorded intent, lets a lambda act in it, then feeds its
 * result back to the hub. Outcomes are checked in the backend's JSON (awardInstances,
 * recognitions) and by which award titles stay on screen.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.view.ViewGroup
import android.widget.TextView
import android.app.AlertDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorFragment
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandInBackend
import standin.TestSession
import standin.shown
import standin.waitFor
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationDetailsActivity
import org.robolectric.Shadows.shadowOf
import standin.waitUntil

/** The awards to manage, the hub's give-award tab; skipping one from its menu stores the skip and the list reloads without it. */
@RunWith(RobolectricTestRunner::class)
class ManageAwardListShowAllFragmentTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1, online = true, microServices = true)
    }

    @After
    fun stop() = backend.stop()

    /**
     * Unlike a substring match, this needs the whole text to equal [text], so "Quarter Star"
     * matches only its own title; it returns the first shown match in depth-first order, else
     * null.
     */
    private fun View.find(text: String): TextView? = when {
        this is TextView && isShown && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    @Test
    fun skippingAnAwardStoresItAndTheListReloads() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As the drawer's recognition item opens the hub (NavigationRunnable); its give-award tab lists the awards to manage.
        val hub = DraleLorFragment().apply { arguments = Bundle().apply { putString("coming_form", "home") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, hub).commitNow()
        val root = activity.window.decorView
        waitFor("the hub's tabs") { root.findViewById<ViewPager2>(R.id.viewPager) }.currentItem = 1
        // The row is taken as the title's grandparent, since the menu button is looked up inside
        // that view.
        val row = waitFor("the award row") { root.find("Quarter Star") }.parent.parent as View
        row.findViewById<View>(R.id.hubAwardMenu).performClick()
        // Null until an AlertDialog has been shown, so waitFor keeps polling; getLatestDialog
        // returns the most recent one.
        val menu = waitFor("the award menu") { ShadowDialog.getLatestDialog() as? AlertDialog }
        // Position 1 with id 1 clicks the menu's second entry.
        menu.listView.performItemClick(menu.listView, 1, 1)
        waitUntil("the skip") { backend.data.getAsJsonArray("awardInstances").map { it.asJsonObject }.first { it["id"].asString == "da1" }["status"].asString == "SKIPPED" }
        // The old list also shows "Innovator of the Month", so this waits until that title is
        // shown and "Quarter Star" is missing before it takes the list as reloaded.
        waitFor("the reloaded list") { root.find("Innovator of the Month")?.takeIf { root.find("Quarter Star") == null } }
        assertNull(root.find("Quarter Star"))
        assertEquals("SKIPPED", backend.data.getAsJsonArray("awardInstances").map { it.asJsonObject }.first { it["id"].asString == "da1" }["status"].asString)
    }

    /** The hub as the drawer opens it, on its tab [tab]. */
    private fun hub(tab: Int): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Unlike the skip test, no coming_form argument is given here.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DraleLorFragment()).commitNow()
        waitFor("the hub's tabs") { activity.findViewById<ViewPager2>(R.id.viewPager) }.currentItem = tab
        return activity
    }

    /** Opens the judge's screen of the nomination from its row ([open] taps there) and hands its result back once [judge] closes it. */
    private fun judge(activity: AppCompatActivity, open: (View) -> Unit, judge: (NominationDetailsActivity) -> Unit) {
        // The hub is the only fragment added to the activity, so first() is the hub; the award
        // list lives in the hub's child fragment manager and is polled until its view exists.
        val list = waitFor("the awards to manage") { activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.firstOrNull { it is ManageAwardListShowAllFragment }?.view }
        // open receives the view two levels above the nomination title and taps something in it.
        open(waitFor("the nomination row") { list.find("Innovator of the Month") }.parent.parent as View)
        val request = shadowOf(activity).nextStartedActivityForResult
        // Built from the recorded intent, so the details screen sees the same extras the hub sent.
        val details = Robolectric.buildActivity(NominationDetailsActivity::class.java, request.intent).setup().get()
        judge(details)
        // The result code and data are read only after the screen finishes, once judge's taps have
        // run their course.
        waitUntil("the judge's screen closing") { details.isFinishing }
        // Robolectric matches the request by its intent and delivers the finished screen's result
        // code and data to the hub activity as the answer to that request.
        shadowOf(activity).receiveResult(request.intent, shadowOf(details).resultCode, shadowOf(details).resultIntent)
    }

    @Test
    fun theJudgeAwardsANomineeNowFromTheMenuAndTheListReloads() {
        val activity = hub(1)
        judge(activity, { row ->
            row.findViewById<View>(R.id.hubAwardMenu).performClick()
            val menu = waitFor("the award menu") { ShadowDialog.getLatestDialog() as? AlertDialog }
            // Position 2 is the menu's third entry, which this test expects to open the judge's
            // screen.
            menu.listView.performItemClick(menu.listView, 2, 2)
        }) { details ->
            waitFor("the nominee's box") { details.window.decorView.shown(CheckBox::class.java) { it.contentDescription == "Pick Sam Lee" } }.performClick()
            waitFor("award now") { details.window.decorView.find(details.getString(R.string.recognition_hub_award_now)) }.performClick()
        }
        waitFor("the toast") { activity.window.decorView.find("Your award for Innovator of the Month has been published.") }
        waitUntil("the list reloaded") { activity.window.decorView.find("Innovator of the Month") == null }
        // The award is checked as the newest entry at the end of recognitions, with the picked
        // nominee "u2" as its sole recipient.
        assertEquals(listOf("u2"), backend.data.getAsJsonArray("recognitions").map { it.asJsonObject }.last().getAsJsonArray("recipients").map { it.asString })
    }

    @Test
    fun aNominationTheJudgeSkipsLeavesTheList() {
        val activity = hub(1)
        // Here the row's own action button opens the judge's screen instead of the menu.
        judge(activity, { row -> row.findViewById<View>(R.id.hubAwardAction).performClick() }) { details ->
            waitFor("skip") { details.window.decorView.find(details.getString(R.string.recognition_hub_skip_month_award)) }.performClick()
        }
        // Quarter Star must still be listed, so the reload drops only the skipped nomination.
        waitUntil("the list reloaded") { activity.window.decorView.find("Innovator of the Month") == null && activity.window.decorView.find("Quarter Star") != null }
    }

    @Test
    fun aNominationMadeIsToldAsANomination() {
        val activity = hub(2)
        waitFor("nominate") { activity.window.decorView.find(activity.getString(R.string.navigation_recognition_hub_nominate_colleague)) }.performClick()
        // This is the intent the hub started for a result; the reply below echoes its own
        // nominationItem back with status 2, so the hub gets the item it sent.
        val request = shadowOf(activity).nextStartedActivityForResult
        // as CollegueNominationActivity answers once the nomination is stored
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("status", 2).putExtra("nominationItem", request.intent.getParcelableExtra<DelegateItem>("nominationItem")))
        waitFor("the toast") { activity.window.decorView.find("Your nomination for Innovator of the Month has been made.") }
    }
}
