/*
 * Drives the signed-in home tab of a b2 app against the backend. The tile list is read row by row;
 * then the backend's tile list is extended and a fresh home fragment reloads it. Taps on tile
 * items are followed into the activities they start. Robolectric only records started activities,
 * so each detail activity is built from the recorded intent. ContentScreens.signIn also stores the
 * brand colour and time zone the detail screens use, and it marks the device online.
 */
package home

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblalin.aurora.sfcore.show_all.fragment.ContentFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ContentScreens
import standin.StandInBackend
import standin.shownRows
import standin.waitFor
import standin.waitUntil

/** (b2) The signed-in home lists its tiles with the stand-in's content; a tile added at the stand-in shows on the next load; an item tapped shows its content. */
@RunWith(RobolectricTestRunner::class)
class HomeNewFragmentFactoryTest {
    private lateinit var backend: StandInBackend

    @Before fun signIn() { backend = ContentScreens.signIn(2) }

    @After fun stop() = backend.stop()

    @Test
    fun homeShowsTheTilesAndTheirContent() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val activity = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        val home = waitFor("the home tab") { activity.homeFragment as? HomeNewFragmentFactory }
        // The adapter fills after the load, so the tile count is waited for before the rows are
        // read.
        waitUntil("five tiles") { home.adapter!!.itemCount == 5 }
        // Each inner list is one tile's shown texts: its title first, then its items.
        assertEquals(listOf(
            listOf("Latest", "Winter party photos", "Quarterly results are in", "Welcome to the new intranet", "Your first week"),
            listOf("Popular", "Winter party photos", "Quarterly results are in", "Welcome to the new intranet", "Your first week"),
            listOf("Upcoming events", "All-hands meeting"), listOf("Sam Lee"), listOf("Alex Morgan", "Sam Lee")), shownRows(home.recyclerView!!))

        // The tile is added to the backend's data after the first load, so only a new fragment's
        // load can show it.
        backend.data.getAsJsonArray("homeTiles").add(JsonParser.parseString("""{"id": "t9", "type": "content", "variant": "must_read", "title": "Read this"}"""))
        val again = HomeNewFragmentFactory.newInstance("", null)
        // The new fragment replaces the old one in the same container, found as the parent of the
        // old fragment's view.
        activity.supportFragmentManager.beginTransaction().replace((home.view!!.parent as View).id, again).commitNow()
        waitUntil("six tiles") { again.adapter!!.itemCount == 6 }
        // Index 5 is the sixth row, the tile just appended, showing its title and one content
        // item.
        assertEquals(listOf("Read this", "Welcome to the new intranet"), shownRows(again.recyclerView!!)[5])
    }

    @Test
    fun tappingAnItemShowsItsContentAndShowAllItsList() {
        // 14 pieces of content: more than the 11 a content tile shows, so it offers "show all"
        for (i in 10..19) backend.data.getAsJsonArray("homeContents").add(JsonObject().apply {
            addProperty("id", "n$i"); addProperty("title", "News $i"); addProperty("type", "page"); addProperty("siteId", "s1")
            addProperty("publishedAt", "2026-11-${i}T09:00:00")
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val activity = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        val home = waitFor("the home tab") { activity.homeFragment as? HomeNewFragmentFactory }
        waitUntil("five tiles") { home.adapter!!.itemCount == 5 }
        // The tile's binding is kept and used again after the home list has scrolled away and
        // back.
        val tile = waitFor("the latest tile") { home.recyclerView!!.findViewHolderForAdapterPosition(0) as? holders.TilesContentViewHolder }.binding
        val items = tile.recyclerView
        waitFor("its first item") { items.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity_All::class.java.name, detail.component?.className)
        // The first Latest item is the album, so home asks for an AlbumDetail screen for c4 with
        // its title.
        assertEquals(listOf("AlbumDetail", "c4", "Winter party photos"), listOf(detail.getStringExtra("contentType"), detail.getStringExtra("contentId"), detail.getStringExtra("title")))
        // the detail host shows the album from the stand-in's v1/content/detail
        val page = Robolectric.buildActivity(DetailActivity_All::class.java, detail).setup().get()
        // The album body is handed to the web view with loadDataWithBaseURL, which stays null
        // until then.
        waitUntil("the album's body") { shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL?.data?.contains("Photos from the winter party.") == true }
        // and an upcoming event's tap shows the event with its place
        home.recyclerView!!.scrollToPosition(2)
        val events = waitFor("the events tile") { home.recyclerView!!.findViewHolderForAdapterPosition(2) as? holders.TilesContentViewHolder }.binding.recyclerView
        waitFor("its event") { events.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        val event = Robolectric.buildActivity(DetailActivity_All::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitUntil("the event's place") { event.findViewById<TextView>(R.id.eventLocation)?.text?.toString() == "Main hall, floor 1" }
        // a new hire's tap opens their profile
        home.recyclerView!!.scrollToPosition(3)
        val hires = waitFor("the new hires tile") { home.recyclerView!!.findViewHolderForAdapterPosition(3) as? holders.NewHireCelebrationViewHolder }.binding.recyclerView
        waitFor("its person") { hires.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        val profile = shadowOf(activity).nextStartedActivity
        // The new hire's tap opens an OtherProfile screen for u2.
        assertEquals(listOf("OtherProfile", "u2"), listOf(profile.getStringExtra("contentType"), profile.getStringExtra("peopleId")))
        // Scrolls back to the first tile so its show-all link can be shown again.
        home.recyclerView!!.scrollToPosition(0)

        val showAll = tile.txtShowAll
        // isShown holds only while the link and all its ancestors are visible and attached.
        waitUntil("show all") { showAll.isShown }
        showAll.performClick()
        val list = waitFor("the show-all list") { activity.supportFragmentManager.fragments.filterIsInstance<ContentFragment>().firstOrNull() }
        // The show-all list is a ContentFragment placed in container_layout and given the tile's
        // id and title in its data bundle.
        assertEquals(R.id.container_layout, list.id)
        assertEquals(listOf("t1", "Latest"), list.requireArguments().getBundle("data")!!.let { listOf(it.getString("id"), it.getString("title")) })
        // 14 is the four original contents plus the ten added at the start.
        waitUntil("its items") { (list.adapter?.itemCount ?: 0) == 14 }
    }
}
