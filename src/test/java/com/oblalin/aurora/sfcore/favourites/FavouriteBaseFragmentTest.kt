/*
 * Checks that the favourites screen, opened from the home activity's navigation drawer, lists only
 * the signed-in user's bookmarked contents and, on its other tabs, only their favourite people,
 * videos and sites, and that tapping a row starts the matching detail screen. Each test signs in
 * afresh, may seed the backend's data, opens the screen through openFavourites, and then reads a
 * RecyclerView's rows with childTexts. Clicks are checked through the intent that Robolectric's
 * activity shadow records as started next. The backend is stopped after every test, so no test
 * sees another's data.
 */
package com.oblalin.aurora.sfcore.favourites

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ContentScreens.content
import standin.StandInBackend
import standin.TestSession
import standin.childTexts
import standin.waitFor

/** (b1) The drawer's favourites show the contents the signed-in user bookmarked, and only those; its other tabs their favourite people, videos and sites. */
@RunWith(RobolectricTestRunner::class)
class FavouriteBaseFragmentTest {
    /**
     * Assigned in setUp before each test and changed by the tests to seed bookmarks, so it must
     * not be read before setUp runs.
     */
    private lateinit var backend: StandInBackend

    @Before fun setUp() { backend = TestSession.signIn(1) }
    @After fun tearDown() = backend.stop()

    @Test
    fun theDrawersFavouritesListThePagesTheUserFavourited() {
        // u1 bookmarked p1 (the b1 ToggleBookmarkDataServer request stores it so); u2 bookmarked p2
        backend.content("p1").add("bookmarkedBy", JsonArray().apply { add("u1") })
        // A bookmark held only by another user, so the single expected row below proves the list
        // is filtered by user and not just by being bookmarked.
        backend.content("p2").add("bookmarkedBy", JsonArray().apply { add("u2") })
        val screen = openFavourites()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The block yields null while the list has no child views, so the assertions below only
        // run once rows are laid out.
        waitFor("the favourites") { list.takeIf { it.childCount > 0 } }
        // One row of two texts, the content's title and its type, and nothing for p2.
        assertEquals(listOf(listOf("Travel policy", "page")), childTexts(list))
        // With at least one favourite the empty-state view must be hidden.
        assertEquals(View.GONE, screen.emptyView.visibility)
        // a row's tap opens the content
        list.getChildAt(0).performClick()
        // Robolectric does not launch the started activity; the shadow only hands back the intent
        // the row's click started.
        val opened = shadowOf(screen.requireActivity()).nextStartedActivity
        // The detail screen is chosen by contentType and the content by contentId, here the
        // bookmarked p1.
        assertEquals(listOf("PageDetail", "p1"), listOf(opened.getStringExtra("contentType"), opened.getStringExtra("contentId")))
    }

    @Test
    fun thePeopleVideosAndSitesTabsListTheUsersFavouritePeopleVideosAndSites() {
        val screen = openFavourites()
        // The TabLayout is taken as the first child of the tab container's parent, so this depends
        // on that layout order.
        val tabs = screen.requireView().findViewById<ViewGroup>(R.id.m7_favourites_tab).parent as ViewGroup
        val tabLayout = tabs.getChildAt(0) as com.google.android.material.tabs.TabLayout
        // Each pair is a tab position and the texts of its single expected row, so a second row on
        // any tab fails the assertion; position 3 is the Files tab, which FavoriteFileFragmentTest
        // covers.
        for ((position, expected) in listOf(1 to listOf("Sam Lee", "Engineer"), 2 to listOf("Morgan Street office tour", "Sam Lee"), 4 to listOf("Morgan Street office", "Offices"))) {
            tabLayout.getTabAt(position)!!.select()
            // Looked up again after each selection, so the list read belongs to the tab just
            // chosen.
            val page = screen.childFragmentManager.findFragmentById(R.id.m7_favourites_tab)!!
            val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            waitFor("tab $position's favourites") { list.takeIf { it.childCount > 0 } }
            // u1 favourited u2, video v1 and site s1 only (search.json); v2 and s2 are u2's favourites
            assertEquals(listOf(expected), childTexts(list))
        }
        // a favourite site's tap opens the site
        screen.childFragmentManager.findFragmentById(R.id.m7_favourites_tab)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        // The last tab selected is position 4, so the row tapped here is the favourite site.
        val opened = shadowOf(screen.requireActivity()).nextStartedActivity
        // Sites are identified by a siteId extra instead of contentId.
        assertEquals(listOf("SiteDashboard", "s1"), listOf(opened.getStringExtra("contentType"), opened.getStringExtra("siteId")))
    }

    /**
     * Launches the home activity as a first launch, picks the drawer's favourites item and returns
     * the favourites fragment once its view exists.
     */
    private fun openFavourites(): FavouriteBaseFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        // The menu item id is a drawable resource id as it stands; performIdentifierAction returns
        // false when no item with that id handled the call, which fails the test here.
        assertTrue(home.navigationView!!.menu.performIdentifierAction(R.drawable.favourites_detail, 0))
        return waitFor("the favourites screen") {
            // A fragment can be listed before its view is created, so one without a view counts as
            // not yet open.
            home.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? FavouriteBaseFragment }?.takeIf { it.view != null }
        }
    }
}
