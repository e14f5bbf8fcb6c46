/*
 * Opens the global search results screen with a term and reads its pager tabs: people, questions,
 * then content, sites and files. A helper finds the page fragment for the current tab inside the
 * results fragment and waits until its list has rows or its empty view shows. The tests check each
 * tab's row texts, the recent searches kept in the app database, the intent a file row starts, and
 * the empty view for a term nothing matches.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.Search

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.application.BaseApplication
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInBackend
import standin.TestSession
import standin.texts
import standin.waitUntil

@RunWith(RobolectricTestRunner::class)
class SearchDetailFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() { backend = TestSession.signIn(1) }
    @After fun tearDown() = backend.stop()

    /** Opens the results as app.dialogs.AppUtils.openGlobalSearch does. */
    private fun open(searchString: String): SearchDetailBase_Activity {
        // The term goes in wrapped in double quotes, yet the recent search is expected to be
        // stored without them.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchDetailBase_Activity::class.java)
            .putExtra("contentType", "SearchDetail").putExtra("searchString", "\"$searchString\"")
        return Robolectric.buildActivity(SearchDetailBase_Activity::class.java, intent).setup().get()
    }


    /** The rows of the tab shown now, once its list has them (or its empty view shows). */
    private fun shownTab(activity: SearchDetailBase_Activity): View {
        val pager = activity.findViewById<ViewPager2>(R.id.searchPager)
        val host = activity.supportFragmentManager.fragments.first { it is SearchDetailFragment }
        lateinit var page: View
        waitUntil(seconds = 10) {
            // The pager's state adapter tags its page fragments f plus their item id, which equals
            // the position under default item ids. A page that is not built yet keeps the wait
            // going.
            val view = host.childFragmentManager.findFragmentByTag("f${pager.currentItem}")?.view ?: return@waitUntil false
            page = view
            // Either a filled list or the visible empty view counts as loaded, so the same wait
            // serves tabs with and without matches.
            view.findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 || view.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE
        }
        return page
    }

    @Test
    fun aSearchListsTheMatchingPersonAndQuestionInTheirTabsAndIsKeptAsRecent() {
        val activity = open("Morgan")
        val people = shownTab(activity)
        assertEquals(listOf("Alex Morgan", "Product manager"), texts(people.findViewById(R.id.recyclerView)))

        activity.findViewById<ViewPager2>(R.id.searchPager).currentItem = 1
        val questions = shownTab(activity)
        assertEquals(listOf("When does the Morgan Street office open?"), texts(questions.findViewById(R.id.recyclerView)))

        // The search term is expected first among up to 10 recent searches read back from the app
        // database.
        val recent = AppDatabase.getDatabase(BaseApplication.instance).dbQueriesDao().getRecentSearches(10)
        assertEquals("Morgan", recent.first().title)
    }

    @Test
    fun theContentSitesAndFilesTabsListTheirMatches() {
        val activity = open("Morgan")
        val pager = activity.findViewById<ViewPager2>(R.id.searchPager)
        val expected = listOf(
            listOf("Morgan Street office opening", "The new office"),
            listOf("Morgan Street office", "Offices"),
            listOf("Morgan Street floor plan.pdf", "pdf"))
        expected.forEachIndexed { i, rows ->
            pager.setCurrentItem(2 + i, false)
            assertEquals(rows, texts(shownTab(activity).findViewById(R.id.recyclerView)))
        }
        // a file's tap opens its detail, from its store (Google Drive)
        shownTab(activity).findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        val opened = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(listOf("FileDetail", "f1", "googledrive", "pdf"), listOf("contentType", "externalfileid", "context", "type").map { opened.getStringExtra(it) })
    }

    @Test
    fun aSearchWithNoMatchShowsTheEmptyView() {
        val people = shownTab(open("zzqx"))
        assertEquals(View.VISIBLE, people.findViewById<View>(R.id.emptyView).visibility)
        assertEquals(0, people.findViewById<RecyclerView>(R.id.recyclerView).childCount)
    }
}
