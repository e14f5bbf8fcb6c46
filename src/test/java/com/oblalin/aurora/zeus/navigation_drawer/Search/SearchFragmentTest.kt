/*
 * Opens a global search the way the app does, through AppUtils.openGlobalSearch from a plain
 * activity. The recorded intent is then started as SearchDetailBase_Activity, and the test checks
 * its title, results, empty view and back control.
 */
package com.oblalin.aurora.zeus.navigation_drawer.Search

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.AppUtils
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity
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
import standin.waitUntil
import standin.texts

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() { backend = TestSession.signIn(2) }
    @After fun tearDown() = backend.stop()

    @Test
    fun aGlobalSearchListsTheMatchingContentAndItsCloseControlFinishes() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppUtils.openGlobalSearch(caller, "Morgan")
        // Robolectric records the started intent instead of launching it. Passing it to
        // buildActivity gives the search activity the same extras.
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(SearchDetailBase_Activity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.childCount > 0 }
        assertEquals("Morgan", activity.findViewById<TextView>(R.id.searchTitle).text.toString())
        assertEquals(listOf("Morgan Street office opening", "Page"), texts(list))
        // Once rows exist the empty view stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyView).visibility)

        activity.findViewById<View>(R.id.searchBack).performClick()
        // A tap on searchBack finishes the search activity.
        assertTrue(activity.isFinishing)
    }
}
