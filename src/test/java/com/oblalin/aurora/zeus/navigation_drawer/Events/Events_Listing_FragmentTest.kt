/*
 * Opens Home_BaseActivity and fires the events entry of the navigation menu directly. It then
 * checks the rows of the events list and what tapping one of them starts. The list is read only
 * after the fragment has a view and the RecyclerView has children, since both appear some time
 * after the menu action.
 */
package com.oblalin.aurora.zeus.navigation_drawer.Events

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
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
import standin.StandInBackend
import standin.TestSession
import standin.childTexts
import standin.waitFor
import standin.waitUntil

/** (b2) The drawer's Events list the upcoming events with their start, each opening its event page. */
@RunWith(RobolectricTestRunner::class)
class Events_Listing_FragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() { backend = TestSession.signIn(2) }
    @After fun tearDown() = backend.stop()

    @Test
    fun theDrawersEventsListTheUpcomingEventsAndOpenOne() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        // performIdentifierAction returns true only when the menu handled the item.
        // R.drawable.events serves as that item's id.
        assertTrue(home.navigationView!!.menu.performIdentifierAction(R.drawable.events, 0))
        val screen = waitFor("the events") { home.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? Events_Listing_Fragment }?.takeIf { it.view != null } }
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the events") { list.childCount > 0 }
        // childTexts gives each row's texts in order, so every inner list is a title followed by
        // its start.
        assertEquals(listOf(listOf("All-hands meeting", "Jan 15, 2027 10:00 AM"), listOf("Quarterly town hall", "Mar 12, 2030 3:00 PM")), childTexts(list))

        // Robolectric records the activity a click starts instead of launching it, so the intent
        // is read back with nextStartedActivity.
        list.getChildAt(1).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(DetailActivity_All::class.java.name, opened.component?.className)
        assertEquals("EventDetail" to "e1", opened.getStringExtra("contentType") to opened.getStringExtra("contentId"))
    }
}
