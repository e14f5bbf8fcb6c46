/*
 * Drives the home tab after sign-in: the home activity is built as a first launch, the
 * HomeFragment's adapter list is awaited, and rows are scrolled into view so their holders are
 * bound before their texts are read or clicked. The first test checks the tiles' titles and order
 * and everything shown across all rows, then a tile item's click. The others seed the backend's
 * data (extra events, a birthday, a page categories tile) before opening home, so the seeded items
 * are in what home loads. openTile and find are shared: one reaches a chosen tile's bound row, the
 * other finds a text inside it to click.
 */
package com.oblalin.aurora.sfcore.home.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonParser
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import com.oblalin.aurora.sfcore.home.model.ui_model.ListSection
import com.oblalin.aurora.sfcore.show_all.fragment.PageListingFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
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
import java.time.LocalDate
import standin.StandInBackend
import standin.TestSession
import standin.texts
import standin.waitFor
import standin.waitUntil

/** (b1) After sign-in the home tab shows the stand-in's must-read, latest content and events, then its tiles with their items; a tile item's tap opens its detail screen, a person's their profile, a page category's its pages. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * Assigned in signIn before each test; several tests add records to its data before the
     * activity is built.
     */
    private lateinit var backend: StandInBackend

    /**
     * Runs before each test, so every test starts signed in with a fresh backend.
     */
    @Before fun signIn() { backend = TestSession.signIn(1) }

    @After fun stop() = backend.stop()

    /**
     * Depth-first search for the first TextView whose text equals text exactly, in child order; a
     * TextView is tested before ViewGroup, and views of any other kind end the branch with null.
     */
    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Opens home as sign-in does and scrolls to its first tile that [pick] chooses, once loaded: the activity and the tile's row. */
    private fun openTile(pick: (HomeTileData) -> Boolean): Pair<Home_BaseActivity, View> {
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        val fragment = waitFor("the home tab") { home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)
        // indexOfFirst gives -1 until a matching tile with data is in the adapter's list, and
        // takeIf turns that into null, so only a loaded tile's position is returned.
        val position = waitFor("the tile") {
            fragment.homeAdapter!!.itemList.indexOfFirst { it is HomeTileData && pick(it) && it.isDataAvailable() }.takeIf { it >= 0 }
        }
        // Holders are only bound for positions in view, so the tile is scrolled to before its
        // holder is asked for.
        list.scrollToPosition(position)
        // The holder stays null until layout has bound the scrolled-to position.
        return home to waitFor("its row") { list.findViewHolderForAdapterPosition(position)?.itemView }
    }

    @Test
    fun homeShowsItsRowsAndTiles() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        val fragment = waitFor("the home tab") { home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)
        val adapter = fragment.homeAdapter!!
        // Waits until all five tiles report data, so the titles and texts below are read from
        // loaded tiles.
        waitUntil("the tiles' items") { adapter.itemList.filterIsInstance<HomeTileData>().count { it.isDataAvailable() } == 5 }
        // The tiles' titles in the adapter's order, which is also the order shown.
        assertEquals(listOf("Latest", "Popular", "Upcoming events", "New hires", "Celebrations"), adapter.itemList.filterIsInstance<HomeTileData>().map { it.title })

        // what the user sees, row by row
        val shown = LinkedHashSet<String>()
        // Each position is scrolled to and waited for in turn, because only bound holders can be
        // read; the LinkedHashSet keeps the first-seen order and drops texts repeated across rows.
        for (position in 0 until adapter.itemCount) {
            list.scrollToPosition(position)
            waitUntil { list.findViewHolderForAdapterPosition(position) != null }
            shown += texts(list.findViewHolderForAdapterPosition(position)!!.itemView, shown = true)
        }
        assertTrue(shown.toString(), shown.containsAll(listOf("Must reads", "Welcome to the new intranet", "Site timeline", "Winter party photos",
            "Upcoming events", "All-hands meeting", "Latest", "Popular", "Quarterly results are in", "Your first week",
            "New hires", "Sam Lee", "Celebrations", "Alex Morgan")))
        // the events tile lists the coming event only, not the past one
        assertTrue("Summer picnic" !in shown)

        // tapping a tile's item opens its detail screen
        val latest = adapter.itemList.indexOfFirst { it is HomeTileData && it.title == "Latest" }
        // The Latest tile's row has to be bound before its item can be found and clicked.
        list.scrollToPosition(latest)
        val row = waitFor("the latest tile") { list.findViewHolderForAdapterPosition(latest)?.itemView }
        // The item is found by its exact title and clicked as the user would tap it.
        waitFor("its item") { find(row, "Quarterly results are in") }.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(DetailActivity_All::class.java.name, opened.component?.className)
        // The detail screen gets the blog type, the content id c2 and its site id s1 as extras.
        assertEquals(listOf("BlogDetail", "c2", "s1"), listOf("contentType", "contentId", "siteid").map { opened.getStringExtra(it) })
    }

    @Test
    fun moreThanEightEventsKeepTheirListWhenShownAgain() {
        val start = LocalDate.now().plusDays(3)
        // Nine events, ev1 to ev9, each starting at 10:00 and one day after the last: four to
        // twelve days from today, so all of them are upcoming.
        for (i in 1..9) backend.data.getAsJsonArray("homeContents").add(JsonParser.parseString(
            """{"id": "ev$i", "title": "Event $i", "type": "event", "siteId": "s1", "status": "published", "startsAt": "${start.plusDays(i.toLong())}T10:00:00"}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        val fragment = waitFor("the home tab") { home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)
        val adapter = fragment.homeAdapter!!
        // The events section is the ListSection whose itemType is 5; the position stays null until
        // it is in the list.
        val position = waitFor("the events") { adapter.itemList.indexOfFirst { it is ListSection && it.itemType == 5 }.takeIf { it >= 0 } }
        val events = adapter.itemList[position] as ListSection
        // Ten items, the nine added and one already in the backend's data, which is more than
        // eight.
        assertEquals(10, events.items!!.size)
        list.scrollToPosition(position)
        waitFor("its row") { list.findViewHolderForAdapterPosition(position) }
        // shown again, as after a refresh
        adapter.notifyItemChanged(position)
        // No pending adapter updates means the rebind has run.
        waitUntil("the row bound again") { !list.hasPendingAdapterUpdates() }
        // Still ten after binding twice, so binding did not trim the list it was given.
        assertEquals(10, events.items!!.size)
    }

    @Test
    fun tappingAPersonInACelebrationsTileOpensTheirProfile() {
        // Born thirty years ago, with a birthday two days from today.
        val birthday = LocalDate.now().minusYears(30).plusDays(2)
        // A user added before home loads, so the celebrations tile can list them.
        backend.data.getAsJsonArray("users").add(JsonParser.parseString("""{"id": "u3", "name": "Kim Park", "title": "Designer", "birthday": "$birthday"}"""))
        // The tile is chosen by its variant, not its title.
        val (home, row) = openTile { it.variant == "celebrations" }
        assertTrue(texts(row, shown = true).toString(), "Celebrations" in texts(row, shown = true))
        waitFor("Kim Park") { find(row, "Kim Park") }.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(DetailActivity_All::class.java.name, opened.component?.className)
        // A person opens the profile screen with the person's id in peopleId, not contentId.
        assertEquals(listOf("OtherProfile", "u3"), listOf("contentType", "peopleId").map { opened.getStringExtra(it) })
    }

    @Test
    fun aLeapDayBirthdayGivenAsMonthAndDayIsCountedDown() {
        // The birthday is a month and day with no year, here a leap day.
        val person = com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity().apply { birthday = "02-29" }
        person.init(0, java.util.Calendar.getInstance(), java.util.Calendar.getInstance())
        // Whether or not this year has a 29 February, the countdown must stay within one year's
        // range, 0 to 365.
        assertTrue(person.getBirthdayTimerCount() in 0..365)
    }

    @Test
    fun tappingACategoryInAPageCategoriesTileListsItsPages() {
        // A page categories tile added to the backend's tiles before home is opened.
        backend.data.getAsJsonArray("homeTiles").add(JsonParser.parseString("""{"id": "t9", "type": "page_categories", "variant": "standard", "title": "Page categories"}"""))
        val (home, row) = openTile { it.type == "page_categories" }
        waitFor("Policies") { find(row, "Policies") }.performClick()
        // Tapping a category adds a PageListingFragment to the home activity's fragments rather
        // than starting a new activity.
        val pages = waitFor("the category's pages") { home.supportFragmentManager.fragments.filterIsInstance<PageListingFragment>().firstOrNull() }
        // The listing gets the category's site and id as arguments, s1 and c1.
        assertEquals(listOf("s1", "c1"), listOf("siteId", "categoryId").map { pages.requireArguments().getString(it) })
        // The as? cast yields null until the fragment's root view is a RecyclerView, and the wait
        // ends once it shows the page.
        waitUntil("its page") { (pages.view as? RecyclerView)?.let { find(it, "Travel policy") } != null }
    }
}
