/*
 * Checks the bottom bar's Sites tab: selecting it brings up the site grid fragment, whose list is
 * filled from the backend, and tapping a site starts the site detail activity with that site's
 * extras.
 */
package com.oblalin.aurora.zeus.sitelisting.views

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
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
import standin.childTexts
import standin.waitFor
import standin.waitUntil

/** (b2) The bottom bar's Sites tab lists the sites the user can see, each opening its site screen. */
@RunWith(RobolectricTestRunner::class)
class SiteGridFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() { backend = TestSession.signIn(2) }
    @After fun tearDown() = backend.stop()

    @Test
    fun theSitesTabListsTheSitesAndOpensOne() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        // Setting the selected item runs the bottom bar's listener as a tap would; the fragment
        // arrives later, hence the wait.
        home.bottomNavigationView!!.selectedItemId = R.id.menu_sites
        // A fragment counts only once its view exists, since the list is read from that view next.
        val tab = waitFor("the sites tab") { home.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? SiteGridFragment }?.takeIf { it.view != null } }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the sites") { list.childCount > 0 }
        // Only the first text of each row is compared, so other texts in a row may change without
        // failing this.
        assertEquals(listOf("Morgan Street office", "Travel desk"), childTexts(list).map { it.first() })

        list.getChildAt(0).performClick()
        // Robolectric records the started intent instead of launching it, so its extras can be
        // read; contentType and siteId are compared as one pair.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(SiteDetailBase_Activity::class.java.name, opened.component?.className)
        assertEquals("SiteRequest" to "s1", opened.getStringExtra("contentType") to opened.getStringExtra("siteId"))
    }
}
