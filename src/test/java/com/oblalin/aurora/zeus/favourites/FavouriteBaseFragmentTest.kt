/*
 * Checks that the zeus home's drawer Favourites screen lists only pages bookmarked by the
 * signed-in user, taking bookmarks from the bookmarkedBy arrays in the backend content. The screen
 * is found among home's fragments once its view exists, and its rows are read with childTexts.
 */
package com.oblalin.aurora.zeus.favourites

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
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
import standin.ContentScreens.content
import standin.StandInBackend
import standin.TestSession
import standin.childTexts
import standin.waitFor

@RunWith(RobolectricTestRunner::class)
class FavouriteBaseFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() { backend = TestSession.signIn(2) }
    @After fun tearDown() = backend.stop()

    @Test
    fun theDrawersFavouritesListThePagesTheUserFavourited() {
        // u1 favourited p1 (the content area's favourite request stores it so); u2 favourited p2
        backend.content("p1").add("bookmarkedBy", JsonArray().apply { add("u1") })
        // Another user's bookmark on p2 checks that favourites are filtered by user.
        backend.content("p2").add("bookmarkedBy", JsonArray().apply { add("u2") })
        // homeFirstLaunch "yes" is the extra the splash gives home on a normal start.
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        // The favourites item is picked by the drawable id it uses as its menu id, and the call
        // must report it handled.
        assertTrue(home.navigationView!!.menu.performIdentifierAction(R.drawable.favourites_detail, 0))
        val screen = waitFor("the favourites screen") {
            home.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? FavouriteBaseFragment }?.takeIf { it.view != null }
        }
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the list has laid out at least one row, since rows appear after the request
        // returns.
        waitFor("the favourites") { list.takeIf { it.childCount > 0 } }
        // Exactly one row is expected, with p1's title and the kind label "page".
        assertEquals(listOf(listOf("Travel policy", "page")), childTexts(list))
        assertEquals(View.GONE, screen.emptyView.visibility)
    }
}
