/*
 * Robolectric tests of the site dashboard, which DetailActivity_All shows when started with
 * contentType "SiteDashboard" and a siteId extra. Each test starts that activity, polls with
 * waitUntil or waitFor until the views or backend.data match, and then asserts on views, started
 * intents or the JSON collections the app wrote. The membership tests use site s2. The files and
 * feed tests use s1, and the two feed tests share sitesFeed. Each test gets its backend from
 * setUp, and tearDown stops it.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files.SiteDashboardFileFragment
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.ExternalFileFragment
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.ShadowPdfRenderer
import standin.StandInBackend
import standin.TestSession
import standin.shown
import standin.waitFor
import standin.waitUntil

@RunWith(RobolectricTestRunner::class)
class SiteDashboardBaseFragmentTest {
    /**
     * Assigned in setUp and stopped in tearDown. Tests read its data to see what the app stored,
     * such as membership requests and notifications.
     */
    private lateinit var backend: StandInBackend

    /**
     * Signs in before every test with online = true. The returned backend is the only handle the
     * tests keep.
     */
    @Before fun setUp() { backend = TestSession.signIn(1, online = true) }
    @After fun tearDown() = backend.stop()

    @Test
    fun aPrivateSitesAboutOffersMembershipAndTheRequestReachesItsManager() {
        // as the global search's sites tab opens a site
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("contentType", "SiteDashboard").putExtra("siteId", "s2")
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before any view lookup.
        val activity = Robolectric.buildActivity(DetailActivity_All::class.java, intent).setup().get()
        val button = activity.findViewById<TextView>(R.id.siteMembership)
        // The site's details load after setup returns. The title showing "Travel desk" marks that
        // load as done, so the member count and button text are read only after it.
        waitUntil { activity.findViewById<TextView>(R.id.siteTitle).text.toString() == "Travel desk" }
        assertEquals("1 members", activity.findViewById<TextView>(R.id.siteMembers).text.toString())
        assertEquals("Request membership", button.text.toString())

        button.performClick()
        val requested = activity.findViewById<View>(R.id.siteMembershipRequested)
        // Polls for the stored request and the visible "requested" marker together, because either
        // one can appear before the other.
        waitUntil { backend.data.getAsJsonArray("membershipRequests")?.size() == 1 && requested.visibility == View.VISIBLE }
        assertEquals(View.GONE, button.visibility)
        val request = backend.data.getAsJsonArray("membershipRequests")[0].asJsonObject
        // Reads the three fields in a fixed order, so one assertion checks the site, the requester
        // and the pending status.
        assertEquals(listOf("s2", "u1", "pending"), listOf("siteId", "requestedBy", "status").map { request[it].asString })
        // Keeps only the notifications addressed to u2, the site's manager, because the collection
        // holds notifications for other users too.
        val toManager = backend.data.getAsJsonArray("notifications").map { it.asJsonObject }.filter { it["recipient"].asString == "u2" }
        // maxBy on the createdAt string picks the newest notification to u2. The {{fullName}}
        // placeholder is expected to remain as it is in the stored text.
        assertEquals("{{fullName}} requested membership of Travel desk", toManager.maxBy { it["createdAt"].asString }["text"].asString)
    }

    @Test
    fun aReopenedSiteShowsThePendingRequest() {
        // Each call builds a new activity, so the second open can show the request only from what
        // the backend stored, not from the first activity's state.
        fun open() = Robolectric.buildActivity(DetailActivity_All::class.java, Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("contentType", "SiteDashboard").putExtra("siteId", "s2")).setup().get()
        val first = open()
        // waitFor returns the button only once its text reads "Request membership", so the click
        // happens after the site has loaded.
        waitFor("the request button") { first.findViewById<TextView>(R.id.siteMembership).takeIf { it.text.toString() == "Request membership" } }.performClick()
        waitUntil { backend.data.getAsJsonArray("membershipRequests")?.size() == 1 }

        // Opens the same site again after the request is stored.
        val again = open()
        waitUntil { again.findViewById<TextView>(R.id.siteTitle).text.toString() == "Travel desk" }
        assertEquals("Booking work trips", again.findViewById<TextView>(R.id.siteDescription).text.toString())
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.siteMembershipRequested).visibility)
        assertEquals(View.GONE, again.findViewById<View>(R.id.siteMembership).visibility)
    }

    @Test
    @Config(shadows = [ShadowPdfRenderer::class])
    fun theFilesTabListsTheSitesFoldersAndFilesATappedFolderAndOpensATappedFile() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java)
            .putExtra("contentType", "SiteDashboard").putExtra("siteId", "s1")
        val activity = Robolectric.buildActivity(DetailActivity_All::class.java, intent).setup().get()
        // first() throws if no SiteDashboardBaseFragment is attached. The tabs live in this
        // fragment's child fragments.
        val dashboard = activity.supportFragmentManager.fragments.filterIsInstance<SiteDashboardBaseFragment>().first()
        // getPositionByTitle gives a negative index while no "Files" tab exists. takeIf keeps
        // waitFor polling until the tab appears, then returns its index.
        val tab = waitFor("the files tab") { dashboard.pagerAdapter?.getPositionByTitle("Files")?.takeIf { it >= 0 } }
        // tapped as the user does: the pager scrolls the tab in
        waitFor("the tabs") { activity.findViewById<View>(android.R.id.content).shown(TabLayout::class.java) { true } }.getTabAt(tab)!!.view.performClick()
        // Polls the file fragment's RecyclerView until its laid-out rows show exactly these titles
        // in this order, and returns the list.
        fun rows(titles: List<String>) = waitFor("the rows $titles") {
            val list = dashboard.childFragmentManager.fragments.filterIsInstance<SiteDashboardFileFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            list?.takeIf { (0 until it.childCount).map { i -> it.getChildAt(i).findViewById<TextView>(R.id.textViewTitlText).text.toString() } == titles }
        }
        // The top level holds one folder and one PDF, checked by their extension labels.
        val top = rows(listOf("Floor plans", "Office opening hours"))
        assertEquals(listOf("folder", "pdf"), (0..1).map { top.getChildAt(it).findViewById<TextView>(R.id.fileExtension).text.toString() })

        // Tapping the folder row opens its contents in the same list, so the rows change to the
        // folder's two files.
        top.getChildAt(0).findViewById<View>(R.id.parentLayout).performClick()
        val inner = rows(listOf("Ground floor", "First floor"))
        // the folder's row, reused for a file, shows the file's size
        assertEquals(listOf("50 KB", "30 KB"), (0..1).map { inner.getChildAt(it).findViewById<TextView>(R.id.textViewFileSize).takeIf { v -> v.isShown }?.text.toString() })
        // Back returns from the folder to the site's top level, which must list the same two rows
        // again.
        activity.onBackPressedDispatcher.onBackPressed()
        val back = rows(listOf("Floor plans", "Office opening hours"))

        // a file's tap opens its detail as the question page opens an attached file
        back.getChildAt(1).findViewById<View>(R.id.parentLayout).performClick()
        // nextStartedActivity returns the intent the file tap started, and removes it from the
        // shadow's queue.
        val opened = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(listOf(DetailActivity_All::class.java.name, "FileDetail", "sf2"),
            listOf(opened.component?.className, opened.getStringExtra("contentType"), opened.getStringExtra("fileid")))
        // the detail shows the file, a Box PDF, in the PDF view
        val detail = Robolectric.buildActivity(DetailActivity_All::class.java, opened).setup().get()
        // The detail activity puts the file view in container_layout. The cast gives null until it
        // is an ExternalFileFragment, so waitFor keeps polling.
        val file = waitFor("the file's detail") { detail.supportFragmentManager.findFragmentById(R.id.container_layout) as? ExternalFileFragment }
        // The PDF view turns visible once the file is loaded, while the no-data layout stays
        // hidden.
        waitUntil("the PDF") { file.binding.pdfView.visibility == View.VISIBLE }
        assertEquals(View.GONE, file.binding.rLayoutNodataAvailable.visibility)
    }

    /** The bodies of the posts that the feed tab of site [siteId]'s dashboard lists, once it lists some. */
    private fun sitesFeed(siteId: String): List<String> {
        // Builds a new dashboard for the given site, like a user opening it.
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity_All::class.java).putExtra("contentType", "SiteDashboard").putExtra("siteId", siteId)
        val dashboard = Robolectric.buildActivity(DetailActivity_All::class.java, intent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<SiteDashboardBaseFragment>().first()
        return waitFor("the site's posts") {
            // Keeps the bodies of only those feed items that have an id. Returns null while the
            // list is empty, so waitFor polls until posts arrive.
            dashboard.childFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull()?.feedItems?.mapNotNull { it.id?.let { _ -> it.body } }?.takeIf { it.isNotEmpty() }
        }
    }

    @Test
    fun theFeedTabListsTheSitesPosts() {
        // s1's feed must hold exactly these two posts in this order.
        assertEquals(listOf("Welcome to the new intranet feed!", "The quarterly town hall is on Friday at 10:00."), sitesFeed("s1"))
    }

    @Test
    fun aContentSharedToTheFeedShowsInItsSitesFeed() {
        // as the event's share control opens the post screen
        val intent = Intent(RuntimeEnvironment.getApplication(), WritePostActivity::class.java)
        // Prepares the intent the way sharing event e1 does, with null as the first argument.
        WritePostActivity.setupShareIntent(null, intent, "e1", aq.ContentType.EVENT)
        val writer = Robolectric.buildActivity(WritePostActivity::class.java, intent).setup().get()
        writer.findViewById<android.widget.EditText>(R.id.etPostText).setText("Join us there")
        writer.findViewById<View>(R.id.btnPost).performClick()
        // The writer finishes once the post has been sent.
        waitUntil { writer.isFinishing }
        // The shared text must be the first post in s1's feed.
        assertEquals("Join us there", sitesFeed("s1").first())
    }
}
