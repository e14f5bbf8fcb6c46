/*
 * Checks that the favourites screen's Files tab lists the files the signed-in user favourited,
 * from both the site's own files and a cloud provider, and leaves out another user's favourite.
 * The test favourites two files through ContentRepository, waits until the backend's data records
 * them, and only then opens the home activity and picks the drawer's favourites item. It then
 * selects the tab at index 3 and reads each row's TextViews in order. favouritedBy is the helper
 * that reads what the backend stored.
 */
package com.oblalin.aurora.sfcore.favourites.files.view

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ContentRepository
import aq.ContentType
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.oblalin.aurora.sfcore.favourites.FavouriteBaseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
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
import standin.StandInBackend
import standin.TestSession
import standin.waitFor
import standin.waitUntil
import java.util.WeakHashMap

/** (b1) Files the user favourites show in the favourites screen's Files tab, and only theirs. */
@RunWith(RobolectricTestRunner::class)
class FavoriteFileFragmentTest {
    /**
     * Assigned in setUp before each test; its data is both seeded and read back by the test.
     */
    private lateinit var backend: StandInBackend

    @Before fun setUp() { backend = TestSession.signIn(1) }
    @After fun tearDown() = backend.stop()

    /**
     * Finds the object with the given id in the backend's top-level array named key and returns
     * its favoritedBy ids, or an empty list when the field is absent; first throws if no object
     * has that id. For example, favouritedBy("searchFiles", "f1") contains "u1" once the first
     * favouriteFile call is stored.
     */
    private fun favouritedBy(key: String, id: String) =
        backend.data.getAsJsonArray(key).map { it.asJsonObject }.first { it["id"].asString == id }.getAsJsonArray("favoritedBy")?.map { it.asString }.orEmpty()

    @Test
    fun filesFavouritedByTheUserShowInTheFilesTab() {
        // u2's favourite stays out of u1's list
        backend.data.getAsJsonArray("searchFiles").map { it.asJsonObject }.first { it["id"].asString == "f2" }.add("favoritedBy", JsonArray().apply { add("u2") })
        // u1 favourites one of the site's own files and a Box file, as a file listing's favourite action does
        ContentRepository.getInstance().favoriteFile(WeakHashMap<String, String>(), true, "f1", ContentType.FILE)
        // The provider entry "box" sends this favourite to the cloud files, which is why the wait
        // below checks bx-2 in "cloudFiles" and f1 in "searchFiles".
        ContentRepository.getInstance().favoriteFile(WeakHashMap<String, String>().apply { put("provider", "box") }, true, "bx-2", ContentType.FILE)
        // Waits until both arrays record u1, so the Files tab cannot load before the favourites
        // are stored and miss one.
        waitUntil("the favourites stored") { "u1" in favouritedBy("searchFiles", "f1") && "u1" in favouritedBy("cloudFiles", "bx-2") }

        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        assertTrue(home.navigationView!!.menu.performIdentifierAction(R.drawable.favourites_detail, 0))
        val screen = waitFor("the favourites screen") {
            home.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? FavouriteBaseFragment }?.takeIf { it.view != null }
        }
        // The TabLayout is the first child of the tab container's parent, the same layout lookup
        // the other favourites test uses.
        val tabs = (screen.requireView().findViewById<ViewGroup>(R.id.m7_favourites_tab).parent as ViewGroup).getChildAt(0) as TabLayout
        // Index 3 must be the Files tab, so a change in tab order fails here and not in the row
        // check.
        assertEquals("Files", tabs.getTabAt(3)!!.text)
        tabs.getTabAt(3)!!.select()
        // The cast throws if the container holds any page other than the files one.
        val page = screen.childFragmentManager.findFragmentById(R.id.m7_favourites_tab) as FavoriteFileFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The block yields null while the list has no child views, so rows are only read once laid
        // out.
        waitFor("the favourite files") { list.takeIf { it.childCount > 0 } }
        // Every direct child of a row is cast to TextView; a row holding any other view would
        // throw here.
        val rows = (0 until list.childCount).map {
            val row = list.getChildAt(it) as ViewGroup
            (0 until row.childCount).map { i -> (row.getChildAt(i) as TextView).text.toString() }
        }
        // Exactly two rows, each a name and "pdf": u1's site file and Box file, and not f2, which
        // only u2 favourited.
        assertEquals(listOf(listOf("Morgan Street floor plan.pdf", "pdf"), listOf("Travel policy", "pdf")), rows)
    }
}
