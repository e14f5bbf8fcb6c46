/*
 * Runs the home's feed tab against backend.data. One test checks paging over the stored posts. The
 * other likes, unlikes, favourites, unfavourites and deletes posts, and reads what the backend
 * stored after each step. openFeed starts Home_BaseActivity and switches the bottom navigation to
 * the feed, and the fragment is then read through home.feedFragment. FileUploadCache.peopleId is
 * set to u1 in the second test and cleared in stop, since the value outlives a single test.
 */
package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.feed.viewholder.FeedContentViewHolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import upload.FileUploadCache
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
import standin.waitFor
import standin.waitUntil

/** (b2) The home's feed tab lists the stand-in's stored posts and loads the next page at the list's end; its posts are liked (their likers listed), favourited and deleted. */
@RunWith(RobolectricTestRunner::class)
class FeedFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun signIn() { backend = TestSession.signIn(2) }

    @After fun stop() {
        FileUploadCache.peopleId = null
        backend.stop()
    }

    private fun openFeed(): Home_BaseActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        home.bottomNavigationView!!.selectedItemId = R.id.menu_feed
        return home
    }

    @Test
    fun feedListsTheStoredPostsAndPagesOnScroll() {
        val home = openFeed()
        val stored = backend.data.getAsJsonArray("feedPosts").map { it.asJsonObject["body"].asString }
        // A lambda rather than a value, so each check reads whatever fragment home.feedFragment
        // holds at that moment, including one that did not exist yet.
        val feed = { home.feedFragment as FeedFragment }
        // The first page holds 15 posts, so the backend needs more than 15 stored for the second
        // page to add any.
        waitUntil("first page", 8) { feed().posts.size == 15 }
        assertEquals(stored.take(15), feed().posts.map { it.body })
        val list = feed().requireView() as RecyclerView
        waitUntil("first row shown", 8) { list.findViewHolderForAdapterPosition(0) != null }
        // Scrolling far past the end brings the list to its last row, and that is what the second
        // page's loading is expected to follow.
        list.scrollBy(0, 100000)
        // After the second page the list holds every stored post, in the backend's order.
        waitUntil("second page", 8) { feed().posts.size == stored.size }
        assertEquals(stored, feed().posts.map { it.body })
    }

    private fun post(id: String) = backend.data.getAsJsonArray("feedPosts").map { it.asJsonObject }.first { it["id"].asString == id }
    /**
     * A missing array reads as an empty list, so a post with no likes or bookmarks compares equal
     * to emptyList().
     */
    private fun stored(id: String, key: String) = post(id).getAsJsonArray(key)?.map { it.asString }.orEmpty()

    /** Taps the option of the row's "more" sheet that reads [text]. */
    private fun chooseOption(row: FeedContentViewHolder, text: String) {
        row.binding.ivMoreOptions.performClick()
        // The more button opens a dialog, and its decor view is searched for the option's text.
        // single() fails if the text matches no view or more than one.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val found = ArrayList<View>().also { sheet.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        found.single().performClick()
    }

    @Test
    fun postsAreLikedFavouritedAndDeleted() {
        // u1 is set as the current person's id, and the like, favourite and delete checks all
        // compare against it.
        FileUploadCache.peopleId = "u1"
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        // Gives the active network internet capability so that actions which check connectivity go
        // ahead.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val home = openFeed()
        val feed = waitFor("feed tab") { home.feedFragment as FeedFragment? }
        waitUntil("first page", 8) { feed.posts.size == 15 }
        val list = feed.requireView() as RecyclerView
        // The holder is looked up on each use, since rebinding a row can give it a new view
        // holder.
        val row = { i: Int -> list.findViewHolderForAdapterPosition(i) as FeedContentViewHolder }
        waitUntil("first row shown", 8) { list.findViewHolderForAdapterPosition(0) != null }

        // p1 (by u2, liked by u2): the like tap shows two likes and stores u1's like; a later tap takes it back.
        row(0).binding.lytReplyOnPost.performClick()
        // The count changes on the tap itself. The wait then checks the stored likes and that no
        // like call is still running.
        assertEquals("2", row(0).binding.likeCount.text.toString())
        waitUntil("like stored") { stored("p1", "likes") == listOf("u2", "u1") && !feed.posts[0].isLikeUnlikeApiCallExecuting }
        // Its reactions list both likers by name.
        row(0).binding.tvPeopleReactions.performClick()
        val reactions = waitFor("reactions shown") { ShadowDialog.getLatestDialog() as? AlertDialog }
        val names = reactions.listView.adapter.let { a -> (0 until a.count).map { a.getItem(it).toString() } }
        assertEquals(listOf("Sam Lee", "Alex Morgan"), names)
        reactions.dismiss()
        // This second tap comes only after the first call has finished, which the
        // isLikeUnlikeApiCallExecuting wait above ensures.
        row(0).binding.lytReplyOnPost.performClick()
        waitUntil("unlike stored") { stored("p1", "likes") == listOf("u2") && !feed.posts[0].isLikeUnlikeApiCallExecuting }
        assertEquals("1", row(0).binding.likeCount.text.toString())

        // Favourite, then the sheet offers to unfavourite it.
        chooseOption(row(0), "Favourite")
        waitUntil("favourite shown") { ShadowToast.getTextOfLatestToast() == "Added to favourites" }
        assertEquals(listOf("u1"), stored("p1", "bookmarkedBy"))
        chooseOption(row(0), "Unfavourite")
        waitUntil("unfavourite shown") { ShadowToast.getTextOfLatestToast() == "Removed from favourites" }
        assertEquals(emptyList<String>(), stored("p1", "bookmarkedBy"))

        // p2 is u1's own post: delete it after the confirmation, and it leaves the list and the stand-in's feed.
        assertEquals("p2", feed.posts[1].id)
        list.scrollToPosition(1)
        waitUntil("second row shown") { list.findViewHolderForAdapterPosition(1) != null }
        chooseOption(row(1), "Delete")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("post removed") { feed.posts.none { it.id == "p2" } }
        // The backend marks the post deleted instead of removing it, so post("p2") still finds it.
        assertEquals(true, post("p2")["deleted"]?.asBoolean)
        // The first page's 15 posts less the deleted one give 14.
        assertEquals(14, feed.posts.size)
    }
}
