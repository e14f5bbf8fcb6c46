package com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.app.AlertDialog
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.recognition_hub.activity.RecognitionShowAllActivity
import com.simpplr.cb.softbanksbgi.R
import constants.AppConstants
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.StandInBackend
import standin.TestSession
import standin.waitFor
import standin.waitUntil

/** J44: the awards to manage, shown in full; skipping one from its menu stores the skip and the list reloads without it. */
@RunWith(RobolectricTestRunner::class)
class ManageAwardListShowAllFragmentTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1)
        AppConstants.microServiceUrl = backend.baseUrl.trimEnd('/')
        // The device is online: skipping checks for a connection.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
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
        val items = arrayListOf(
            DelegateItem(id = "da1", award = AwardItem(id = "a2", awardName = "Quarter Star", type = "DIRECT"), status = "OPEN", frequency = "QUARTERLY"),
            DelegateItem(id = "ni1", award = AwardItem(id = "a3", awardName = "Innovator of the Month", type = "NOMINATION"), status = "OPEN", frequency = "MONTHLY"))
        val activity = Robolectric.buildActivity(RecognitionShowAllActivity::class.java).setup().get()
        // As the hub's show-all builds it (a_2.p: the list, no notification position).
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, retrofit2.a_2.p(items, -1)).commitNow()
        val root = activity.window.decorView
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
