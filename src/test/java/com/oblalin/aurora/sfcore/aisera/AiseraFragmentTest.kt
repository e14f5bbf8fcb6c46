/*
 * Opens the home activity as on a first launch and reads the ids of its navigation drawer menu.
 * The drawer must hold exactly the ids in app.feed.AppUtils.shortcutIcons, and no item may carry
 * the assistant's icon id.
 */
package com.oblalin.aurora.sfcore.aisera

import android.content.Intent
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
import standin.StandInBackend
import standin.TestSession

/** (b1) The assistant has no screen of its own (only a token-fetching view model), so the drawer offers the first commit's shortcut screens and no Assistant. */
@RunWith(RobolectricTestRunner::class)
class AiseraFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun signIn() { backend = TestSession.signIn(1) }

    @After fun stop() = backend.stop()

    @Test
    fun drawerOffersTheShortcutScreensAndNoAssistant() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        // The test fails here with a null pointer error if the activity has built no navigation
        // view.
        val menu = home.navigationView!!.menu
        val items = (0 until menu.size()).map { menu.getItem(it).itemId }
        // Both sides become sets, so item order and repeated ids do not matter, only which ids
        // appear.
        assertEquals(app.feed.AppUtils.shortcutIcons.toSet(), items.toSet())
        // Menu.findItem returns null when no item carries the id, so this holds only while no
        // drawer item uses that icon's id.
        assertEquals(null, menu.findItem(R.drawable.ic_aisera_icon))
    }
}
