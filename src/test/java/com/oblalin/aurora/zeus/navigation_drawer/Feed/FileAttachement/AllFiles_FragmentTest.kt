/*
 * Checks that AllFiles_Fragment lists the recent file searches from the app's database newest
 * first, cut to six. The test writes eight rows straight into file_recent_searches through the
 * open helper that DatabaseHolder holds. It then attaches the fragment to a bare activity and
 * reads the list's child TextViews.
 */
package com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.sqlite.db.SupportSQLiteOpenHelper
import database.DatabaseHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInBackend
import standin.TestSession
import standin.waitFor

@RunWith(RobolectricTestRunner::class)
class AllFiles_FragmentTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(2)
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun theFileSearchPageShowsTheLastSearchesNewestFirst() {
        // The searches go into the b2 store through the handle the app holds (it outlives a test).
        val store = DatabaseHolder::class.java.getDeclaredField("cache\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        (store.value as SupportSQLiteOpenHelper).writableDatabase.run {
            // The table is created when absent, so the inserts work whether or not the app has
            // opened the store yet. The delete clears rows left by earlier tests in the same
            // store.
            execSQL("CREATE TABLE IF NOT EXISTS file_recent_searches (searchText TEXT PRIMARY KEY, time INTEGER NOT NULL)")
            execSQL("DELETE FROM file_recent_searches")
            (1..8).forEach { execSQL("INSERT INTO file_recent_searches VALUES (?, ?)", arrayOf<Any>("search $it", it)) }
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = AllFiles_Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val shown = waitFor("the recent searches") {
            val list = fragment.recentSearchList
            // Measuring and laying the list out by hand on each poll makes it create child views
            // that can be read.
            list.measure(0, 0); list.layout(0, 0, 400, 2000)
            (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }.takeIf { it.isNotEmpty() }
        }
        // Times 1 to 8 were inserted, so newest first starts at "search 8", and the cut to six
        // leaves out searches 1 and 2.
        assertEquals(listOf("search 8", "search 7", "search 6", "search 5", "search 4", "search 3"), shown)
        assertEquals(View.VISIBLE, fragment.recentSearchHeader.visibility)
        assertEquals(View.GONE, fragment.resultsView.visibility)
    }
}
