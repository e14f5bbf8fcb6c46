/*
 * Adds pages in five categories and a page categories tile to the backend's data, then opens home.
 * It follows show all into PageCategoryShowAllFragment, and from a category into
 * PageListingFragment; both are added to home's fragment manager. rows brings each adapter
 * position into view and waits for its TextView, so lists longer than the screen are read in full.
 * The last tap is checked through the intent home was asked to start.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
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
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession
import standin.waitFor
import standin.waitUntil

/** (b1) A page categories tile's "show all" lists the categories of the stand-in's pages; a tapped category lists its pages in display order, and a tapped page opens it. */
@RunWith(RobolectricTestRunner::class)
class PageListingFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun signIn() { backend = TestSession.signIn(1) }

    @After fun stop() = backend.stop()

    /**
     * The adapter must already be set; each position is scrolled to and its holder polled, since
     * unbound rows have none.
     */
    private fun rows(list: RecyclerView): List<TextView> = (0 until list.adapter!!.itemCount).map { i ->
        list.scrollToPosition(i)
        waitFor("row $i") { list.findViewHolderForAdapterPosition(i)?.itemView as? TextView }
    }

    @Test
    fun aCategoryOfThePageCategoriesShowAllListsItsPages() {
        val contents = backend.data.getAsJsonArray("contents")
        // order is raw JSON placed after the category object, so the default "" leaves
        // displayOrder out, and any value given must begin with a comma.
        fun page(id: String, title: String, category: String, name: String, order: String = "") = contents.add(JsonParser.parseString(
            """{"id": "$id", "type": "page", "title": "$title", "site": {"siteId": "s1", "name": "Company news"}, "category": {"categoryId": "$category", "name": "$name"}$order}"""))
        // Leave policy gets displayOrder 2 and Expenses policy gets 1, so Expenses lists first.
        page("p11", "Leave policy", "c1", "Policies", ""","displayOrder": 2""")
        page("p12", "Expenses policy", "c1", "Policies", ""","displayOrder": 1""")
        // Four more pages, each alone in its own category k0 to k3, named Benefits, Guides,
        // Offices and Teams.
        listOf("Benefits", "Guides", "Offices", "Teams").forEachIndexed { i, name -> page("q$i", "$name page", "k$i", name) }
        backend.data.getAsJsonArray("homeTiles").add(JsonParser.parseString("""{"id": "t9", "type": "page_categories", "variant": "standard", "title": "Page categories"}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        val homeTab = waitFor("the home tab") { home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() }
        val list = homeTab.requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)
        val position = waitFor("the page categories tile") {
            // Found by the type added above; -1 becomes null, so the wait goes on until the tile
            // has data.
            homeTab.homeAdapter!!.itemList.indexOfFirst { it is HomeTileData && it.type == "page_categories" && it.isDataAvailable() }.takeIf { it >= 0 }
        }
        list.scrollToPosition(position)
        val tile = waitFor("the page categories row") { list.findViewHolderForAdapterPosition(position)?.itemView }
        waitFor("show all") { tile.findViewById<TextView>(R.id.txtShowAll).takeIf { it.isShown } }.performClick()

        val categories = waitFor("the categories") { home.supportFragmentManager.fragments.filterIsInstance<PageCategoryShowAllFragment>().firstOrNull() }
        waitUntil("its categories") { (categories.adapter?.itemCount ?: 0) > 0 }
        val categoryRows = rows(categories.requireView() as RecyclerView)
        // The expected list is in alphabetical order, which puts "Policies" at index 3, the row
        // tapped next.
        assertEquals(listOf("Benefits", "Guides", "Offices", "Policies", "Teams"), categoryRows.map { it.text.toString() })
        categoryRows[3].performClick()

        val pages = waitFor("the category's pages") { home.supportFragmentManager.fragments.filterIsInstance<PageListingFragment>().firstOrNull() }
        waitUntil("its pages") { (pages.adapter?.itemCount ?: 0) > 0 }
        val pageRows = rows(pages.requireView() as RecyclerView)
        // Travel policy is not seeded here, so it comes from the data already present; it lists
        // after the two pages with displayOrder.
        assertEquals(listOf("Expenses policy", "Leave policy", "Travel policy"), pageRows.map { it.text.toString() })
        // Index 2 is Travel policy, so the page opened must be p1.
        pageRows[2].performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(DetailActivity_All::class.java.name, opened.component?.className)
        assertEquals(listOf("PageDetail", "p1"), listOf("contentType", "contentId").map { opened.getStringExtra(it) })
    }
}
