/*
 * Seeds extra home content, opens home and taps a tile's show all, then reads the ContentFragment
 * that home's own fragment manager adds, not a new activity. One test scrolls through every
 * adapter position of the Latest tile's list to check the full order. The other opens Must reads,
 * checks its single item, and checks that back removes the list while home stays open.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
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
import standin.texts
import standin.waitFor
import standin.waitUntil

/** (b1) A home tile with more items than it shows offers "show all", which lists every item of the tile from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContentFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun signIn() { backend = TestSession.signIn(1) }

    @After fun stop() = backend.stop()

    @Test
    fun showAllListsTheWholeTile() {
        // 14 pieces of content: more than the 12 the latest tile shows on the home
        for (i in 10..19) backend.data.getAsJsonArray("homeContents").add(JsonObject().apply {
            addProperty("id", "n$i"); addProperty("title", "News $i"); addProperty("type", "page"); addProperty("siteId", "s1")
            // These are days 10 to 19 of one month, so a higher number is newer; the expected list
            // puts News 19 first and News 10 last.
            addProperty("publishedAt", "2026-11-${i}T09:00:00")
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        val homeTab = waitFor("the home tab") { home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() }
        val list = homeTab.requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)
        val position = waitFor("the latest tile") {
            // The tile is found by its title; indexOfFirst's -1 becomes null, so waiting continues
            // until the tile has data.
            homeTab.homeAdapter!!.itemList.indexOfFirst { it is HomeTileData && it.title == "Latest" && it.isDataAvailable() }.takeIf { it >= 0 }
        }
        // Scrolling binds the tile's row so its view holder can be fetched.
        list.scrollToPosition(position)
        val tile = waitFor("the latest tile's row") { list.findViewHolderForAdapterPosition(position)?.itemView }
        val showAll = tile.findViewById<TextView>(R.id.txtShowAll)
        // Checks the visibility flag itself rather than isShown.
        waitUntil("show all") { showAll.visibility == View.VISIBLE }
        showAll.performClick()

        val showAllScreen = waitFor("the show-all list") { home.supportFragmentManager.fragments.filterIsInstance<ContentFragment>().firstOrNull() }
        // The fragment can exist before its items load, so an empty or missing adapter keeps this
        // waiting.
        waitUntil("its items") { (showAllScreen.adapter?.itemCount ?: 0) > 0 }
        val rows = showAllScreen.requireView() as RecyclerView
        // Each row is brought on screen before its holder is read, so all items are read, not only
        // the attached rows.
        val shown = (0 until showAllScreen.adapter!!.itemCount).map { i ->
            rows.scrollToPosition(i)
            waitFor("row $i") { (rows.findViewHolderForAdapterPosition(i)?.itemView as? TextView)?.text?.toString() }
        }
        // Three items from the existing data come first, then the ten seeded ones newest first,
        // then "Your first week": 3 + 10 + 1 = 14 rows.
        assertEquals(listOf("Winter party photos", "Quarterly results are in", "Welcome to the new intranet") + (19 downTo 10).map { "News $it" } + "Your first week", shown)
    }

    @Test
    fun mustReadsShowAllListsTheMustReadsAndBackReturnsHome() {
        val controller = Robolectric.buildActivity(Home_BaseActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")).setup()
        val home = controller.get()
        val homeTab = waitFor("the home tab") { home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() }
        val list = homeTab.requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)
        // Picks, among the rows attached now, the first whose shown texts include "Must reads".
        val row = waitFor("the must reads row") { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Must reads" in texts(it, shown = true) } }
        row.findViewById<TextView>(R.id.txtShowAll).performClick()

        val showAllScreen = waitFor("the show-all list") { home.supportFragmentManager.fragments.filterIsInstance<ContentFragment>().firstOrNull() }
        waitUntil("its items") { (showAllScreen.adapter?.itemCount ?: 0) > 0 }
        val rows = showAllScreen.requireView() as RecyclerView
        // Reading only the attached children is enough here, as one item is expected.
        assertEquals(listOf("Welcome to the new intranet"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })

        // back closes the list, not home
        home.onBackPressedDispatcher.onBackPressed()
        waitUntil("the list closed") { home.supportFragmentManager.fragments.none { it is ContentFragment } }
        assertEquals(false, home.isFinishing)
    }
}
