package com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all

import android.view.View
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
import standin.waitFor
import standin.waitUntil

/** J44: the awards to manage, the hub's give-award tab; skipping one from its menu stores the skip and the list reloads without it. */
@RunWith(RobolectricTestRunner::class)
class ManageAwardListShowAllFragmentTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1, online = true, microServices = true)
    }

    @After
    fun stop() = backend.stop()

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
        val row = waitFor("the award row") { root.find("Quarter Star") }.parent.parent as View
        row.findViewById<View>(R.id.hubAwardMenu).performClick()
        val menu = waitFor("the award menu") { ShadowDialog.getLatestDialog() as? AlertDialog }
        menu.listView.performItemClick(menu.listView, 1, 1)
        waitUntil("the skip") { backend.data.getAsJsonArray("awardInstances").map { it.asJsonObject }.first { it["id"].asString == "da1" }["status"].asString == "SKIPPED" }
        waitFor("the reloaded list") { root.find("Innovator of the Month")?.takeIf { root.find("Quarter Star") == null } }
        assertNull(root.find("Quarter Star"))
        assertEquals("SKIPPED", backend.data.getAsJsonArray("awardInstances").map { it.asJsonObject }.first { it["id"].asString == "da1" }["status"].asString)
    }
}
