/*
 * Follows album media from the album page into AlbumViewerActivity. A video entry goes on to
 * KalturaVideoActivity, whose WebView loads the backend's player page, and a photo is drawn in the
 * viewer's ImageView. viewerOf is the shared path: it opens the album through ContentScreens,
 * waits for PageDetailFragment and for the grid to hold exactly the expected count, lays the grid
 * out, clicks the first cell and builds the viewer from the intent that click starts.
 */
package com.oblalin.aurora.sfcore.videoplay.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.album.view.AlbumViewerActivity
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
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
import standin.ContentScreens
import standin.ContentScreens.content
import standin.StandInBackend
import standin.waitFor
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class KalturaVideoActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = ContentScreens.signIn()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aVideoTappedInAnAlbumPlaysInTheServicesPlayer() {
        // a1 holds a video the user added (entry 1_v1 of the video service)
        val video = JsonObject().apply { addProperty("id", "m1"); addProperty("type", "video"); addProperty("entryId", "1_v1"); addProperty("videoStatus", 2) }
        // The album content is changed before viewerOf opens the page, so the fetch sees the new
        // media; the count of 1 below means a1 held no media before.
        backend.content("a1").getAsJsonArray("albumMedia").add(video)
        val viewer = viewerOf("a1", 1, "the album's video")
        // Building the viewer for a video starts KalturaVideoActivity on its own, so no second tap
        // is needed.
        val intent = shadowOf(viewer).nextStartedActivity
        assertEquals(KalturaVideoActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(KalturaVideoActivity::class.java, intent).setup().get()
        // lastLoadedUrl stays null until the WebView is asked to load a page.
        val url = waitFor("the player page") { shadowOf(activity.binding.webView).lastLoadedUrl }
        // The URL must start with the backend's base URL and the player path, with partner_id as
        // the first query parameter, and must carry entry_id from the added video's entryId; the
        // URL is the failure message.
        assertTrue(url, url.startsWith("${backend.baseUrl}video/player?partner_id=2503451&") && "entry_id=1_v1" in url)
        assertEquals(View.GONE, activity.binding.errorView.visibility)
        // Fetching the URL over HTTP proves the backend really serves the player page the WebView
        // was pointed at.
        assertTrue(URL(url).readText().contains("<h1>Welcome from the leadership team</h1>"))
    }

    @Test
    fun aPhotoTappedInAnAlbumShowsInTheViewer() {
        // c4's first media is the photo "Dance floor", a 2x2 image that the stand-in serves
        val viewer = viewerOf("c4", 2, "the album's photo")
        // The viewer's first content child is cast to ImageView, so any other root view fails
        // here.
        val image = (viewer.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ImageView)
        // An intrinsic width of 2 matches the 2x2 photo, which shows that the served image was
        // decoded into the view.
        assertEquals(2, waitFor("the photo loaded") { image.drawable }.intrinsicWidth)
    }

    /** Opens the album's page and taps its first media once the grid holds [count]: the viewer that the tap starts. */
    private fun viewerOf(album: String, count: Int, first: String): AlbumViewerActivity {
        val page = ContentScreens.open("AlbumDetail", album)
        val fragment = waitFor("the album page") { page.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? PageDetailFragment }?.takeIf { it.view != null } }
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.gridView)
        waitFor("the album's media in its grid") { grid.adapter?.itemCount?.takeIf { it == count } }
        // The grid is measured 1080 px wide exactly and at most 1920 px tall, then laid out at its
        // measured height, so that it has child views to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        waitFor(first) { grid.getChildAt(0) }.performClick()
        // The tap starts the viewer for a result, so the intent is taken from the for-result
        // queue.
        val viewerIntent = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(AlbumViewerActivity::class.java.name, viewerIntent.component?.className)
        return Robolectric.buildActivity(AlbumViewerActivity::class.java, viewerIntent).setup().get()
    }
}
