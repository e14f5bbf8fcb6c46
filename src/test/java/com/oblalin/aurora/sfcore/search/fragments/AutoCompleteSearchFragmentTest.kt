/*
 * Opens the home screen's search from the toolbar menu and checks the suggestion list of
 * AutoCompleteSearchFragment. A recent search saved beforehand shows under a visible title. Typed
 * text replaces it with matching suggestions and hides the title, a tapped suggestion starts
 * SearchDetailBase_Activity, and back closes the fragment without finishing home. rows reads the
 * labels straight off the RecyclerView's attached rows.
 */
package com.oblalin.aurora.sfcore.search.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import standin.waitFor
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.simpplr.cb.softbanksbgi.R
import home.feed.AppDataRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession
import standin.waitUntil

@RunWith(RobolectricTestRunner::class)
class AutoCompleteSearchFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() { backend = TestSession.signIn(1) }
    @After fun tearDown() = backend.stop()


    /**
     * Only rows attached to the RecyclerView are read, not every adapter item; each row must be a
     * ViewGroup whose first child is the TextView, or the casts throw.
     */
    private fun rows(fragment: AutoCompleteSearchFragment): List<String> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.suggestionList)
        return (0 until list.childCount).map { ((list.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() }
    }

    @Test
    fun recentSearchesAreOfferedAndTypingSuggestsWhatStartsWithIt() {
        // Saved before home starts so the search screen finds it when it first loads; runBlocking
        // waits for the save to finish.
        runBlocking { AppDataRepository().saveRecentSearch(Recent_search("travel", "text", null, System.currentTimeMillis())) }
        // as the splash opens home after sign-in; the toolbar's search action opens the search screen
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val activity = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // performIdentifierAction returns true only if the menu item was handled.
        assertTrue(toolbar.menu.performIdentifierAction(R.id.m7_home_search, 0))
        // Polled until the fragment is both added and resumed.
        val fragment = waitFor("the search screen") { activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? AutoCompleteSearchFragment }?.takeIf { it.isResumed } }
        waitUntil { rows(fragment).firstOrNull() == "travel" }
        assertEquals(View.VISIBLE, fragment.listTitle.visibility)

        fragment.searchInput.setText("Mor")
        val suggested = listOf("Alex Morgan", "Morgan Street office opening", "When does the Morgan Street office open?")
        // The list must match exactly, in this order, and "travel" must be gone from it.
        waitUntil { rows(fragment) == suggested }
        assertEquals(View.GONE, fragment.listTitle.visibility)

        // The first row is "Alex Morgan", whose text becomes the searchString extra.
        fragment.requireView().findViewById<RecyclerView>(R.id.suggestionList).getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SearchDetailBase_Activity::class.java.name, started.component?.className)
        assertEquals("Alex Morgan", started.getStringExtra("searchString"))

        activity.onBackPressedDispatcher.onBackPressed()
        // Back must remove the search fragment while home stays open.
        waitUntil { activity.supportFragmentManager.fragments.none { it is AutoCompleteSearchFragment } }
        assertFalse(activity.isFinishing)
    }
}
