/*
 * Adds an unlisted site open only to u2, opens home on its Sites tab and reads the grid's rows as
 * title and category pairs through childTexts. Tapping a row is checked through the intent home
 * was asked to start.
 */
package com.oblalin.aurora.sfcore.sitelisting.views

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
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
import standin.childTexts
import standin.waitUntil
import standin.waitFor

/** (b1) The bottom bar's Sites tab lists the sites the user can see (not an unlisted one they are not in), each opening its dashboard. */
@RunWith(RobolectricTestRunner::class)
class SiteGridFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() { backend = TestSession.signIn(1) }
    @After fun tearDown() = backend.stop()

    @Test
    fun theSitesTabListsTheSitesAndOpensOnesDashboard() {
        backend.data.getAsJsonArray("sites").add(com.google.gson.JsonParser.parseString(
            """{"siteId": "s9", "title": "Board room", "access": "unlisted", "managerIds": ["u2"], "memberIds": ["u2"]}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        // Selecting the bottom bar item switches home to the sites tab; the fragment is then
        // polled until its view exists.
        home.bottomNavigationView!!.selectedItemId = R.id.menu_sites
        val tab = waitFor("the sites tab") { home.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? SiteGridFragment }?.takeIf { it.view != null } }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Polled until the RecyclerView has laid out at least one row.
        waitUntil("the sites") { list.childCount > 0 }
        // Two sites are listed, each with its title and category; Board room, the unlisted site,
        // must not appear.
        assertEquals(listOf(listOf("Morgan Street office", "Offices"), listOf("Travel desk", "Services")), childTexts(list))

        // Child 1 is Travel desk, so the dashboard opened must be site s2.
        list.getChildAt(1).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(DetailActivity_All::class.java.name, opened.component?.className)
        assertEquals("SiteDashboard" to "s2", opened.getStringExtra("contentType") to opened.getStringExtra("siteId"))
    }
}
