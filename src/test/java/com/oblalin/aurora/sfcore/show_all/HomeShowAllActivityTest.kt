/*
 * Seeds the backend's users with recent and old hires, opens home, finds the new hires tile in the
 * home adapter and taps its show all. The recorded intent is then built into HomeShowAllActivity
 * by hand, and its tab layout and new hires page fragment are checked. Every row is brought into
 * view one by one to read its name, and a tapped row's profile intent is checked.
 */
package com.oblalin.aurora.sfcore.show_all

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.show_all.fragment.HireAndCelebrationFragment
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
import java.time.LocalDate

/** (b1) A new hires tile with more people than it shows offers "show all", which opens the people show all on its new hires tab listing them all, newest first; a tapped person opens their profile. */
@RunWith(RobolectricTestRunner::class)
class HomeShowAllActivityTest {
    private lateinit var backend: StandInBackend

    @Before fun signIn() { backend = TestSession.signIn(1) }

    @After fun stop() = backend.stop()

    @Test
    fun showAllOfANewHiresTileListsItsPeople() {
        val users = backend.data.getAsJsonArray("users")
        // Hire i is hired i × 5 days ago: Hire 1 five days ago, Hire 7 thirty-five days ago, so
        // newest first reads Hire 1 to Hire 7.
        for (i in 1..7) users.add(JsonParser.parseString("""{"id": "n$i", "name": "Hire $i", "hireDate": "${LocalDate.now().minusDays(i * 5L)}"}"""))
        // Hired three years ago less four months, so thirty-two months back; the eight rows
        // asserted below leave this user out.
        users.add(JsonParser.parseString("""{"id": "n9", "name": "Long ago", "hireDate": "${LocalDate.now().minusYears(3).plusMonths(4)}"}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        val homeTab = waitFor("the home tab") { home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() }
        val list = homeTab.requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)
        val position = waitFor("the new hires tile") {
            // indexOfFirst gives -1 while no such tile has data; takeIf turns that into null so
            // the wait goes on.
            homeTab.homeAdapter!!.itemList.indexOfFirst { it is HomeTileData && it.variant == "new_hires" && it.isDataAvailable() }.takeIf { it >= 0 }
        }
        // Scrolling binds the tile's row; without it findViewHolderForAdapterPosition returns
        // null.
        list.scrollToPosition(position)
        // the row as the list holds it now (a home reload binds the tile again, maybe to another row)
        waitFor("show all", 15) { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.txtShowAll)?.takeIf { it.isShown } }.performClick()

        val opened = shadowOf(home).nextStartedActivity
        assertEquals(HomeShowAllActivity::class.java.name, opened.component?.className)
        val showAll = Robolectric.buildActivity(HomeShowAllActivity::class.java, opened).setup().get()
        val tabs = showAll.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Celebrations", "New hires"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Index 1 is "New hires" in the tab list just asserted.
        assertEquals(1, tabs.selectedTabPosition)
        val newHires = waitFor("the new hires list") {
            // param1 of 1 picks the new hires page among the show-all fragments, and it must also
            // be resumed.
            showAll.supportFragmentManager.fragments.filterIsInstance<HireAndCelebrationFragment>().firstOrNull { it.arguments?.getInt("param1") == 1 && it.isResumed }
        }
        waitUntil("its people") { newHires.adapter?.itemCount == 8 }
        val rows = newHires.requireView() as RecyclerView
        // Each position is scrolled to first because rows off screen have no view holder.
        val shown = (0 until 8).map { i ->
            rows.scrollToPosition(i)
            waitFor("row $i") { rows.findViewHolderForAdapterPosition(i)?.itemView as? TextView }
        }
        // Sam Lee, already in the data, follows the seven seeded hires.
        assertEquals((1..7).map { "Hire $it" } + "Sam Lee", shown.map { it.text.toString() })

        // shown[2] is Hire 3, so the profile opened must be n3.
        shown[2].performClick()
        val profile = shadowOf(showAll).nextStartedActivity
        assertEquals(DetailActivity_All::class.java.name, profile.component?.className)
        assertEquals(listOf("OtherProfile", "n3"), listOf("contentType", "peopleId").map { profile.getStringExtra(it) })
    }
}
