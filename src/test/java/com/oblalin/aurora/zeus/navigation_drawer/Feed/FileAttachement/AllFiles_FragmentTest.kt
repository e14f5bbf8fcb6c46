package com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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
        RuntimeEnvironment.getApplication().openOrCreateDatabase("zeus_cache.db", 0, null).use { db ->
            db.execSQL("CREATE TABLE IF NOT EXISTS file_recent_searches (searchText TEXT PRIMARY KEY, time INTEGER NOT NULL)")
            (1..8).forEach { db.execSQL("INSERT OR REPLACE INTO file_recent_searches VALUES (?, ?)", arrayOf<Any>("search $it", it)) }
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = AllFiles_Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val shown = waitFor("the recent searches") {
            val list = fragment.recentSearchList
            list.measure(0, 0); list.layout(0, 0, 400, 2000)
            (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("search 8", "search 7", "search 6", "search 5", "search 4", "search 3"), shown)
        assertEquals(View.VISIBLE, fragment.recentSearchHeader.visibility)
        assertEquals(View.GONE, fragment.resultsView.visibility)
    }
}
