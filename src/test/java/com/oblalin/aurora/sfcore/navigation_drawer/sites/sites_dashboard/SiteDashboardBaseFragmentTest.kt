package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInBackend
import standin.TestSession
import standin.waitUntil

@RunWith(RobolectricTestRunner::class)
class SiteDashboardBaseFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() { backend = TestSession.signIn(1) }
    @After fun tearDown() = backend.stop()

    @Test
    fun aPrivateSitesAboutOffersMembershipAndTheRequestReachesItsManager() {
        // as the global search's sites tab opens a site
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("contentType", "SiteDashboard").putExtra("siteId", "s2")
        val activity = Robolectric.buildActivity(DetailActivity_All::class.java, intent).setup().get()
        val button = activity.findViewById<TextView>(R.id.siteMembership)
        waitUntil { activity.findViewById<TextView>(R.id.siteTitle).text.toString() == "Travel desk" }
        assertEquals("1 members", activity.findViewById<TextView>(R.id.siteMembers).text.toString())
        assertEquals("Request membership", button.text.toString())

        button.performClick()
        val requested = activity.findViewById<View>(R.id.siteMembershipRequested)
        waitUntil { backend.data.getAsJsonArray("membershipRequests")?.size() == 1 && requested.visibility == View.VISIBLE }
        assertEquals(View.GONE, button.visibility)
        val request = backend.data.getAsJsonArray("membershipRequests")[0].asJsonObject
        assertEquals(listOf("s2", "u1", "pending"), listOf("siteId", "requestedBy", "status").map { request[it].asString })
        val toManager = backend.data.getAsJsonArray("notifications").map { it.asJsonObject }.filter { it["recipient"].asString == "u2" }
        assertEquals("{{fullName}} requested membership of Travel desk", toManager.maxBy { it["createdAt"].asString }["text"].asString)
    }
}
