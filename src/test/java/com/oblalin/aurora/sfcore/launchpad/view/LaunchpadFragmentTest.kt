/*
 * Checks that the drawer's Launchpad lists the apps and links from the backend, in order, and that
 * tapping a row starts a view intent for that row's link. The test opens the home activity as a
 * first launch, picks the drawer item and waits for the launchpad fragment's view and the
 * adapter's rows. It then compares the shown rows and the intent recorded by the activity's
 * shadow.
 */
package com.oblalin.aurora.sfcore.launchpad.view

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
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
import standin.shownRows
import standin.waitFor
import standin.waitUntil

/** (b1) The drawer's Launchpad lists the org's apps and links from the stand-in; a row opens its link. */
@RunWith(RobolectricTestRunner::class)
class LaunchpadFragmentTest {
    /**
     * Assigned in signIn before each test and stopped after it.
     */
    private lateinit var backend: StandInBackend

    @Before fun signIn() { backend = TestSession.signIn(1) }

    @After fun stop() = backend.stop()

    @Test
    fun drawerLaunchpadListsTheAppsAndOpensTheirLinks() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        // Unlike the other drawer tests, whether the menu item handled the action is not asserted;
        // the wait below fails instead if the screen never opens.
        home.navigationView!!.menu.performIdentifierAction(R.drawable.launch_pad_icon, 0)
        val screen = waitFor("the launchpad") { home.supportFragmentManager.fragments.filterIsInstance<LaunchpadFragment>().firstOrNull()?.takeIf { it.view != null } }
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits on the adapter's count rather than laid-out children, since the data can arrive
        // before layout.
        waitUntil("its rows") { list.adapter!!.itemCount > 0 }
        // Two rows, each a name and its link, in the backend's order.
        assertEquals(listOf(listOf("Expenses", "https://expenses.example/acme"), listOf("Travel policy", "https://acme.intranet.example/site/s1/page/p1")), shownRows(list))

        // The holder at position 0 is expected to be bound already, since the rows were read from
        // the laid-out list.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(home).nextStartedActivity
        // A row's tap hands its link to the system as a view intent; the data is the first row's
        // link.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://expenses.example/acme", opened.dataString)
    }
}
