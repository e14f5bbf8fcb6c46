package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import com.simpplr.cb.softbanksbgi.R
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
import standin.waitUntil

/** J20 (b2): the home's feed tab lists the stand-in's stored posts and loads the next page at the list's end. */
@RunWith(RobolectricTestRunner::class)
class FeedFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun signIn() { backend = TestSession.signIn(2) }

    @After fun stop() = backend.stop()

    @Test
    fun feedListsTheStoredPostsAndPagesOnScroll() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        home.bottomNavigationView!!.selectedItemId = R.id.menu_feed
        val stored = backend.data.getAsJsonArray("feedPosts").map { it.asJsonObject["body"].asString }
        val feed = { home.feedFragment as FeedFragment }
        waitUntil("first page", 8) { feed().posts.size == 15 }
        assertEquals(stored.take(15), feed().posts.map { it.body })
        val list = feed().requireView() as RecyclerView
        waitUntil("first row shown", 8) { list.findViewHolderForAdapterPosition(0) != null }
        list.scrollBy(0, 100000)
        waitUntil("second page", 8) { feed().posts.size == stored.size }
        assertEquals(stored, feed().posts.map { it.body })
    }
}
