package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.SiteMembershipRequestActivity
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

/** J51 (b2): a site's manager approves a membership request, and the site's about page then lists the requester among its members. */
@RunWith(RobolectricTestRunner::class)
class SitesDashBoardAboutFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() { backend = TestSession.signIn(2, "u2") }
    @After fun tearDown() = backend.stop()

    @Test
    fun anApprovedRequesterShowsAmongTheSitesMembers() {
        // u1 asked to join u2's private site s2
        backend.data.add("membershipRequests", JsonArray().apply { add(JsonObject().apply {
            addProperty("id", "r1"); addProperty("siteId", "s2"); addProperty("requestedBy", "u1"); addProperty("status", "pending")
        }) })
        val app = RuntimeEnvironment.getApplication()
        val request = Robolectric.buildActivity(SiteMembershipRequestActivity::class.java,
            Intent(app, SiteMembershipRequestActivity::class.java).putExtra("siteRequestId", "r1")).setup().get()
        val status = request.findViewById<TextView>(R.id.membershipRequestStatus)
        waitUntil { status.text.toString() == "Pending" }
        assertEquals("Alex Morgan requested membership of Travel desk", request.findViewById<TextView>(R.id.membershipRequestText).text.toString())
        request.findViewById<View>(R.id.membershipApprove).performClick()
        waitUntil { status.text.toString() == "Approved" }
        assertEquals(View.GONE, request.findViewById<View>(R.id.membershipReject).visibility)
        assertEquals("approved", backend.data.getAsJsonArray("membershipRequests")[0].asJsonObject["status"].asString)

        // as ContentRepository opens a site card: its about page in the site host
        val about = Robolectric.buildActivity(SiteDetailBase_Activity::class.java, Intent(app, SiteDetailBase_Activity::class.java)
            .putExtra("contentType", "SiteRequest").putExtra("siteId", "s2").putExtra("title", "Travel desk")).setup().get()
        val members = about.findViewById<TextView>(R.id.siteMemberNames)
        waitUntil { members.text.isNotEmpty() && about.findViewById<TextView>(R.id.siteManagerNames).text.isNotEmpty() }
        assertEquals("Travel desk", about.findViewById<TextView>(R.id.siteTitle).text.toString())
        assertEquals("2 members", about.findViewById<TextView>(R.id.siteMembers).text.toString())
        assertEquals(setOf("Alex Morgan", "Sam Lee"), members.text.split("\n").toSet())
        assertEquals("Sam Lee", about.findViewById<TextView>(R.id.siteManagerNames).text.toString())
    }
}
