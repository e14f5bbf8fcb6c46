package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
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
import java.util.concurrent.TimeUnit

/** J19: the home's drawer and bottom bar open the screens they name, each in the home's container. */
@RunWith(RobolectricTestRunner::class)
class Home_BaseActivityTest {
    private lateinit var backend: StandInBackend

    @Before fun signIn() { backend = TestSession.signIn(1) }

    @After fun stop() = backend.stop()

    /** The screen in the home's container that is not hidden behind another. */
    private fun Home_BaseActivity.shown(): Fragment? =
        supportFragmentManager.fragments.lastOrNull { it.isAdded && !it.isHidden && it.id == R.id.container_layout }

    private fun Home_BaseActivity.waitFor(type: Class<*>) {
        val end = System.currentTimeMillis() + 3000
        while (!type.isInstance(shown()) && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
    }

    @Test
    fun drawerAndBottomBarOpenTheirScreens() {
        // as the splash opens home after sign-in
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.menu_home, home.selectedMenuId)

        assertTrue(home.navigationView!!.menu.performIdentifierAction(R.drawable.events, 0))
        home.waitFor(Events_Activity::class.java)
        assertTrue(home.shown() is Events_Activity)
        assertEquals(R.drawable.events, home.selectedMenuId)
        assertEquals(home.getString(R.string.navigation_events), home.drawerTitleLayout!!.text.toString())

        home.bottomNavigationView!!.selectedItemId = R.id.menu_feed
        home.waitFor(FeedFragment::class.java)
        assertTrue(home.shown() is FeedFragment)
        assertEquals(R.id.menu_feed, home.selectedMenuId)
    }
}
