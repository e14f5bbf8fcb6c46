/*
 * Signs in as u2 and seeds r1, a pending request from u1 for site s2, in the backend's
 * membershipRequests. The first test adds a notification for the request, opens it from home's
 * notification tab and approves it. The second opens the request screen directly and rejects it.
 * Each test checks the status the screen shows, which buttons stay visible, and the site's stored
 * member ids.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.site_membership

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.notification.fragment.NotificationFragment
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession
import standin.waitFor
import standin.waitUntil

/** (b1) A site manager opens a membership request from its notification and approves it; the requester joins the site. */
@RunWith(RobolectricTestRunner::class)
class SiteMembershipRequestActivityTest {
    private lateinit var backend: StandInBackend

    /**
     * Signs in as u2, the site's manager. The seeded request comes from u1.
     */
    @Before fun setUp() { backend = TestSession.signIn(1, "u2") }
    @After fun tearDown() = backend.stop()

    @Test
    fun aManagerOpensThePendingRequestFromItsNotificationAndApprovesIt() {
        seedRequest()
        // A notification for u2 whose text holds {{fullName}}. The row is expected to show it with
        // the user's name "Alex Morgan" in its place.
        backend.data.getAsJsonArray("notifications").add(JsonObject().apply {
            addProperty("id", "n-r1"); addProperty("recipient", "u2"); addProperty("text", "{{fullName}} requested membership of Travel desk")
            addProperty("createdAt", "2026-12-16T08:00:00.000+0000"); addProperty("hasRead", false)
            addProperty("category", "site_membership_request"); addProperty("siteRequestId", "r1")
            add("user", JsonObject().apply { addProperty("id", "u1"); addProperty("name", "Alex Morgan") })
        })
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup().get()
        home.bottomNavigationView!!.selectedItemId = R.id.menu_notification
        val row = waitFor("the request's notification") {
            val list = home.supportFragmentManager.fragments.filterIsInstance<NotificationFragment>().first().requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // Measures and lays out the list by hand so it creates child rows for childCount and
            // getChildAt to read.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.notificationMessage)?.text?.toString() == "Alex Morgan requested membership of Travel desk" }
        }
        row.findViewById<View>(R.id.notificationRow).performClick()
        val intent = shadowOf(home).nextStartedActivity
        // The notification's siteRequestId carries through to the intent.
        assertEquals("r1", intent.getStringExtra("siteRequestId"))

        val screen = Robolectric.buildActivity(SiteMembershipRequestActivity::class.java, intent).setup().get()
        val status = screen.findViewById<TextView>(R.id.membershipRequestStatus)
        waitUntil { status.text.toString() == "Pending" }
        assertEquals("Alex Morgan requested membership of Travel desk", screen.findViewById<TextView>(R.id.membershipRequestText).text.toString())
        // Reject is visible while the request is pending.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.membershipReject).visibility)

        screen.findViewById<View>(R.id.membershipApprove).performClick()
        waitUntil { status.text.toString() == "Approved" }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.membershipApprove).visibility)
        // Index 0 is the only request seeded.
        val request = backend.data.getAsJsonArray("membershipRequests")[0].asJsonObject
        assertEquals("approved", request["status"].asString)
        val site = backend.data.getAsJsonArray("sites").map { it.asJsonObject }.first { it["siteId"].asString == "s2" }
        // Approval adds the requester u1 to s2's member ids.
        assertTrue(site.getAsJsonArray("memberIds").any { it.asString == "u1" })
    }

    @Test
    fun aRejectedRequestLeavesTheSitesMembersAsTheyWere() {
        seedRequest()
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SiteMembershipRequestActivity::class.java).putExtra("siteRequestId", "r1")
        val screen = Robolectric.buildActivity(SiteMembershipRequestActivity::class.java, intent).setup().get()
        val status = screen.findViewById<TextView>(R.id.membershipRequestStatus)
        waitUntil { status.text.toString() == "Pending" }
        screen.findViewById<View>(R.id.membershipReject).performClick()
        waitUntil { status.text.toString() == "Rejected" }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.membershipReject).visibility)
        val site = backend.data.getAsJsonArray("sites").map { it.asJsonObject }.first { it["siteId"].asString == "s2" }
        // After a rejection, the members stay just u2.
        assertEquals(listOf("u2"), site.getAsJsonArray("memberIds").map { it.asString })
    }

    /** u1 asked to join u2's private site s2, as the site dashboard's Request membership leaves it. */
    private fun seedRequest() = backend.data.add("membershipRequests", com.google.gson.JsonArray().apply { add(JsonObject().apply {
        // JsonObject.add replaces any existing membershipRequests entry, so each call leaves
        // exactly this one request.
        addProperty("id", "r1"); addProperty("siteId", "s2"); addProperty("requestedBy", "u1"); addProperty("status", "pending")
    }) })
}
