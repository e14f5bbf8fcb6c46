package com.oblalin.aurora.sfcore.album.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ContentScreens
import standin.StandInBackend
import standin.waitFor

@RunWith(RobolectricTestRunner::class)
class AlbumViewerActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = ContentScreens.signIn()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aPhotoTappedInAnAlbumShowsInTheViewer() {
        // c4's first media is the photo "Dance floor", a 2x2 image that the stand-in serves
        val page = ContentScreens.open("AlbumDetail", "c4")
        val fragment = waitFor("the album page") { page.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? PageDetailFragment }?.takeIf { it.view != null } }
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.gridView)
        waitFor("the album's media in its grid") { grid.adapter?.itemCount?.takeIf { it == 2 } }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        waitFor("the album's photo") { grid.getChildAt(0) }.performClick()
        val viewer = Robolectric.buildActivity(AlbumViewerActivity::class.java, shadowOf(page).nextStartedActivityForResult.intent).setup().get()
        val image = viewer.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) as ImageView }
        assertEquals(2, waitFor("the photo loaded") { image.drawable }.intrinsicWidth)
    }
}
