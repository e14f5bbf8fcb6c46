/*
 * Takes a site manager through a membership request from start to end. The test adds a pending
 * request and its notification to backend.data and opens the notification from the home's
 * notifications tab. It approves the request in SiteMembershipRequestActivity and then opens the
 * site's about page in SiteDetailBase_Activity. Sign-in passes u2, the notification's recipient,
 * so the session belongs to the manager rather than the requester. Each screen loads from the
 * backend, so the approval stored there is what the about page later shows.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.zeus.notification.fragment.NotificationFragment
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
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession
import standin.waitUntil

/** (b2) A site's manager opens a membership request from its notification, approves a membership request, and the site's about page then lists the requester among its members. */
@RunWith(RobolectricTestRunner::class)
class SitesDashBoardAboutFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() { backend = TestSession.signIn(2, "u2") }
    @After fun tearDown() = backend.stop()

    @Test
    fun anApprovedRequesterShowsAmongTheSitesMembers() {
        // u1 asked to join u2's private site s2
        backend.data.add("membershipRequests", JsonArray().apply { add(JsonObject().apply {
            // The request ties user u1 to site s2. It starts as pending so the request screen
            // offers approval.
            addProperty("id", "r1"); addProperty("siteId", "s2"); addProperty("requestedBy", "u1"); addProperty("status", "pending")
        }) })
        backend.data.getAsJsonArray("notifications").add(JsonObject().apply {
            // {{fullName}} is filled from the notification's user, as the request text asserted
            // later shows.
            addProperty("id", "n-r1"); addProperty("recipient", "u2"); addProperty("text", "{{fullName}} requested membership of Travel desk")
            // siteRequestId points the notification at r1, and tapping it is expected to open the
            // request screen.
            addProperty("createdAt", "2026-12-16T08:00:00.000+0000"); addProperty("hasRead", false); addProperty("siteRequestId", "r1")
            add("user", JsonObject().apply { addProperty("id", "u1"); addProperty("name", "Alex Morgan") })
        })
        val app = RuntimeEnvironment.getApplication()
        // the manager taps the request's notification in the home's notifications tab
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, Intent(app, Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")).setup().get()
        // Selecting the notifications item in the bottom navigation brings up
        // NotificationFragment.
        home.bottomNavigationView!!.selectedItemId = R.id.menu_notification
        // The list is looked up again on each poll, since the fragment and its view appear only
        // after the tab switch.
        fun rows() = home.supportFragmentManager.fragments.filterIsInstance<NotificationFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        // Laying the list out by hand makes it create rows. More than one child is needed because
        // the request's notification is taken from index 1.
        waitUntil { rows()?.let { it.measure(0, 0); it.layout(0, 0, 1080, 1920); it.childCount > 1 } == true }
        // The click goes to the row's notificationRow view, and the started intent is read back
        // from Robolectric's record.
        rows()!!.getChildAt(1).findViewById<View>(R.id.notificationRow).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(SiteMembershipRequestActivity::class.java.name, opened.component?.className)
        // The recorded intent is started by hand so the request screen receives its extras.
        val request = Robolectric.buildActivity(SiteMembershipRequestActivity::class.java, opened).setup().get()
        val status = request.findViewById<TextView>(R.id.membershipRequestStatus)
        // "Pending" appears once the request's stored status has loaded.
        waitUntil { status.text.toString() == "Pending" }
        assertEquals("Alex Morgan requested membership of Travel desk", request.findViewById<TextView>(R.id.membershipRequestText).text.toString())
        request.findViewById<View>(R.id.membershipApprove).performClick()
        waitUntil { status.text.toString() == "Approved" }
        // After approval the reject control is hidden, and the backend's stored request reads
        // approved.
        assertEquals(View.GONE, request.findViewById<View>(R.id.membershipReject).visibility)
        assertEquals("approved", backend.data.getAsJsonArray("membershipRequests")[0].asJsonObject["status"].asString)

        // as ContentRepository opens a site card: its about page in the site host
        val about = Robolectric.buildActivity(SiteDetailBase_Activity::class.java, Intent(app, SiteDetailBase_Activity::class.java)
            .putExtra("contentType", "SiteRequest").putExtra("siteId", "s2").putExtra("title", "Travel desk")).setup().get()
        // The about page fills member and manager names after its fetch, so both are waited for
        // before anything is asserted.
        val members = about.findViewById<TextView>(R.id.siteMemberNames)
        waitUntil { members.text.isNotEmpty() && about.findViewById<TextView>(R.id.siteManagerNames).text.isNotEmpty() }
        assertEquals("Travel desk", about.findViewById<TextView>(R.id.siteTitle).text.toString())
        // The manager plus the approved requester make two members.
        assertEquals("2 members", about.findViewById<TextView>(R.id.siteMembers).text.toString())
        // Member names are one per line, and comparing them as sets ignores their order.
        assertEquals(setOf("Alex Morgan", "Sam Lee"), members.text.split("\n").toSet())
        assertEquals("Sam Lee", about.findViewById<TextView>(R.id.siteManagerNames).text.toString())
    }
}
