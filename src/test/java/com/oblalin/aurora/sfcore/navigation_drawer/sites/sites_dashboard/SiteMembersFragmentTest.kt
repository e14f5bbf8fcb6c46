/*
 * A Robolectric test that opens site s2's dashboard, switches the pager to Members, and checks
 * both the member rows and the profile that a tapped row opens. Before opening, it adds u1 to s2's
 * memberIds in backend.data, so the site has two members. The test lays out the whole window at a
 * fixed size on every poll, because the RecyclerView creates row views only when laid out. It
 * expects two rows in a set order, checks the second row's designation, and checks that tapping
 * that row starts an OtherProfile intent for u2.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession
import standin.waitFor

/** (b1) The site dashboard's members tab lists the site's members; a tap opens the member's profile. */
@RunWith(RobolectricTestRunner::class)
class SiteMembersFragmentTest {
    /**
     * Set in setUp and stopped in tearDown. The test changes its data before the activity reads
     * it.
     */
    private lateinit var backend: StandInBackend

    /**
     * Signs in without the online flag that the dashboard tests pass.
     */
    @Before fun setUp() { backend = TestSession.signIn(1) }
    @After fun tearDown() = backend.stop()

    @Test
    fun theMembersTabListsTheSitesMembersAndOpensOne() {
        // s2's members are u2 only; u1 joins it as an approved request leaves it
        backend.data.getAsJsonArray("sites").map { it.asJsonObject }.first { it["siteId"].asString == "s2" }.getAsJsonArray("memberIds").add("u1")
        // Site s2, opened as the dashboard is elsewhere, through DetailActivity_All.
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("contentType", "SiteDashboard").putExtra("siteId", "s2")
        val controller = Robolectric.buildActivity(DetailActivity_All::class.java, intent).setup()
        val activity = controller.get()
        val dashboard = activity.supportFragmentManager.fragments.filterIsInstance<SiteDashboardBaseFragment>().first()
        // Waits until the pager adapter has a Members tab, because its index is negative before
        // then.
        waitFor("the members tab") { dashboard.pagerAdapter?.getPositionByTitle("Members")?.takeIf { it >= 0 } }
        // Sets the pager's page directly instead of tapping the tab.
        dashboard.viewPager!!.currentItem = dashboard.pagerAdapter!!.getPositionByTitle("Members")
        // a frame's layout, as a device lays the screen out again when the site's details arrive
        fun layout() = activity.window.decorView.run {
            // Measures at exactly 1080 by 1920 and lays out the window, so the pager and the
            // RecyclerView place their children.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        val list = waitFor("the members") {
            layout()
            // The members fragment's root view is cast to RecyclerView. This gives null until the
            // fragment exists.
            dashboard.childFragmentManager.fragments.filterIsInstance<SiteMembersFragment>().firstOrNull()?.view as RecyclerView?
        }
        // Keeps laying out until both members have rows.
        waitFor("the member rows") { layout(); list.takeIf { it.childCount == 2 } }
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewPeopleTitle).text.toString() }
        assertEquals(listOf("Alex Morgan", "Sam Lee"), names)
        assertEquals("Engineer", list.getChildAt(1).findViewById<TextView>(R.id.peopleDesignation).text.toString())

        // Taps the second row, whose member is expected to be u2.
        list.getChildAt(1).findViewById<View>(R.id.peopleLayout).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        // The started intent must name the OtherProfile content and the tapped member's id.
        assertEquals(listOf("OtherProfile", "u2"), listOf(opened.getStringExtra("contentType"), opened.getStringExtra("peopleId")))
    }
}
