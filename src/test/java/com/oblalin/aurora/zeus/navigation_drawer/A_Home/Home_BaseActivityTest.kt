/*
 * Drives Home_BaseActivity under Robolectric against the StandInBackend that TestSession.signIn
 * returns, which each test reads and then stops. The test stores the user name, opens the drawer
 * and reads its list row by row. It then taps the second row and waits until
 * Events_Listing_Fragment is added and visible in the home.
 */
package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import android.content.Intent
import android.os.Looper
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.navigation.drawer.ListRowViewHolder
import app.settings.SettingsStore
import com.oblalin.aurora.zeus.navigation_drawer.Events.Events_Listing_Fragment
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
import standin.waitUntil

/** (b2) The drawer shows the user, the drawer's screens and the app's version; a row opens its screen in the home's container. */
@RunWith(RobolectricTestRunner::class)
class Home_BaseActivityTest {
    private lateinit var backend: StandInBackend

    @Before fun signIn() { backend = TestSession.signIn(2) }

    @After fun stop() = backend.stop()

    @Test
    fun drawerShowsTheUserTheScreensAndTheVersion() {
        // the name the profile fetch at sign-in stores
        SettingsStore.setUserName(backend.data.getAsJsonArray("users")[0].asJsonObject["name"].asString)
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        // Opening the drawer without animation (false) and then idling the main looper lets the
        // list bind its rows before they are read.
        home.drawerLayout!!.openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        // The last RecyclerView among the navigation view's children is taken as the drawer's
        // list.
        val list = (0 until home.navigationView!!.childCount).map { home.navigationView!!.getChildAt(it) }.filterIsInstance<RecyclerView>().last()
        val rows = shownRows(list)
        assertEquals(listOf("Alex Morgan", home.getString(R.string.m2_view_profile)), rows.first())
        assertEquals(listOf(home.getString(R.string.navigation_events)), rows[1])
        assertEquals(listOf("Version 1.0 (1)"), rows.last())

        // findViewHolderForAdapterPosition returns null for a row that is not laid out. Scrolling
        // and idling first binds row 1 so the cast below has a holder.
        list.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        (list.findViewHolderForAdapterPosition(1) as ListRowViewHolder).binding.rowLayout.performClick()
        waitUntil("the events screen") { home.supportFragmentManager.fragments.any { it is Events_Listing_Fragment && it.isAdded && !it.isHidden } }
        // selectedMenuId holds the chosen entry's id, which for the events entry is
        // R.drawable.events.
        assertEquals(R.drawable.events, home.selectedMenuId)
    }
}
