/*
 * Hosts BoxFilesListingFragment in a plain AppCompatActivity for folder bx-1 and waits until it
 * lists that folder's single file. It then adds a file to the backend's cloudFiles and triggers
 * the refresh listener directly, expecting both titles and the refresh indicator to stop. The
 * backend is signed in with online = true for each test and stopped afterwards.
 */
package com.oblalin.aurora.zeus.global_search_files

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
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
import standin.waitFor

@RunWith(RobolectricTestRunner::class)
class BoxFilesListingFragmentTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(2, online = true)
    }

    @After
    fun stop() {
        backend.stop()
    }

    private fun titles(fragment: CloudFilesListingFragment<*>): List<String> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // mapNotNull skips positions without a bound holder or title view, so rows that are not
        // laid out are left out of the list.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.textViewTitlText)?.text?.toString() }
    }

    @Test
    fun aFolderListsTheProvidersFilesAndAPullShowsNewOnes() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BoxFilesListingFragment().apply { arguments = Bundle().apply { putString("folderId", "bx-1") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor("the folder's files") { titles(fragment).takeIf { it == listOf("Expenses") } }

        backend.data.getAsJsonArray("cloudFiles").add(JsonObject().apply {
            // The new entry is a box file in the same folder, bx-1, so the refreshed listing must
            // include it.
            addProperty("id", "bx-4"); addProperty("provider", "box"); addProperty("folderId", "bx-1")
            addProperty("title", "Mileage rates"); addProperty("type", "file"); addProperty("fileExtension", "PDF"); addProperty("size", 512)
        })
        // Calls the refresh listener as a swipe would, without any touch events.
        fragment.swipeRefreshLayout!!.refreshListener!!.onRefresh()
        waitFor("the refreshed folder") { titles(fragment).takeIf { it == listOf("Expenses", "Mileage rates") } }
        // After the refresh has loaded, the indicator must be off.
        assertEquals(false, fragment.swipeRefreshLayout!!.isRefreshing)
    }
}
