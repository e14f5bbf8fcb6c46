package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsStore
import org.robolectric.RuntimeEnvironment
import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession
import standin.shownRows
import standin.waitUntil

/** The home's drawer and bottom bar open the screens they name, each in the home's container; the drawer shows the user, its screens and the app's version. */
@RunWith(RobolectricTestRunner::class)
class Home_BaseActivityTest {
    private lateinit var backend: StandInBackend

    @Before fun signIn() { backend = TestSession.signIn(1) }

    @After fun stop() = backend.stop()

    /** The screen in the home's container that is not hidden behind another. */
    private fun Home_BaseActivity.shown(): Fragment? =
        supportFragmentManager.fragments.lastOrNull { it.isAdded && !it.isHidden && it.id == R.id.container_layout }

    @Test
    fun drawerAndBottomBarOpenTheirScreens() {
        // as the splash opens home after sign-in
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.menu_home, home.selectedMenuId)

        assertTrue(home.navigationView!!.menu.performIdentifierAction(R.drawable.events, 0))
        waitUntil("the events screen") { home.shown() is Events_Activity }
        assertTrue(home.shown() is Events_Activity)
        assertEquals(R.drawable.events, home.selectedMenuId)
        assertEquals(home.getString(R.string.navigation_events), home.drawerTitleLayout!!.text.toString())

        home.bottomNavigationView!!.selectedItemId = R.id.menu_feed
        waitUntil("the feed") { home.shown() is FeedFragment }
        assertTrue(home.shown() is FeedFragment)
        assertEquals(R.id.menu_feed, home.selectedMenuId)

        // opened again, the screen takes the place of the one before
        assertTrue(home.navigationView!!.menu.performIdentifierAction(R.drawable.events, 0))
        waitUntil("the events screen") { home.shown() is Events_Activity }
        assertEquals(1, home.supportFragmentManager.fragments.count { it is Events_Activity })
    }

    @Test
    fun drawerShowsTheUserTheScreensAndTheVersion() {
        // the name the profile fetch at sign-in stores
        SettingsStore.setUserName(backend.data.getAsJsonArray("users")[0].asJsonObject["name"].asString)
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        home.drawerLayout!!.openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        val list = (0 until home.navigationView!!.childCount).map { home.navigationView!!.getChildAt(it) }.filterIsInstance<RecyclerView>().last()
        val rows = shownRows(list)
        assertEquals(listOf("Alex Morgan", home.getString(R.string.m2_view_profile)), rows.first())
        assertEquals(listOf(R.string.navigation_events, R.string.navigation_favourites, R.string.navigation_must_reads).map { listOf(home.getString(it)) }, rows.subList(1, 4))
        assertEquals(listOf("Version 1.0 (1)"), rows.last())

        // a drawer row opens its screen
        list.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        (list.findViewHolderForAdapterPosition(1) as app.navigation.drawer.ListRowViewHolder).binding.rowLayout.performClick()
        waitUntil("the events screen") { home.shown() is Events_Activity }
        assertTrue(home.shown() is Events_Activity)
        assertEquals(R.drawable.events, home.selectedMenuId)

        // back from a drawer screen (its drawer shut) goes to the home tab, with its bottom bar
        home.drawerLayout!!.closeDrawer(GravityCompat.START, false)
        home.onBackPressedDispatcher.onBackPressed()
        waitUntil("the home tab") { home.selectedMenuId == R.id.menu_home && home.bottomNavigationView!!.visibility == android.view.View.VISIBLE }
    }
}
