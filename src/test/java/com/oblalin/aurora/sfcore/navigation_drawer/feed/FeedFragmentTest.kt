/*
 * Before each test, setup clears three loader singletons, signs in online, builds
 * Home_BaseActivity with the homeFirstLaunch extra and selects the feed tab. The tests act on rows
 * found by their on-screen text. They first poll the backend's stored JSON, through post, for the
 * change an action should cause, and then poll the view for the updated display. Most waits go
 * through the local waitFor, which passes 8 to waitUntil as its limit.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.simpplr.cb.softbanksbgi.R
import data.loaders.FeedLoader
import data.loaders.InteractionLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import app.feed.ui.FeedRecognitionViewHolder
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import standin.StandInBackend
import standin.TestSession
import standin.texts
import standin.waitUntil

/** The b1 feed tab of home against the stand-in's stored posts: browsing and paging, liking, deleting, poll votes and reports, recognition posts. */
@RunWith(RobolectricTestRunner::class)
class FeedFragmentTest {
    private lateinit var backend: StandInBackend
    private lateinit var home: Home_BaseActivity

    @Before
    fun setUp() {
        // A new app process: the loaders made for an earlier test's backend are gone.
        FeedLoader.instance = null
        // These loaders are process-wide, so they are cleared for the same reason as FeedLoader.
        InteractionLoader.instance = null
        data.loaders.PollVoteLoader.instance = null
        backend = TestSession.signIn(1, online = true)
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        // Selecting the menu item switches home to its feed fragment, which feed() casts from
        // home.feedFragment.
        home.bottomNavigationView!!.selectedItemId = R.id.menu_feed
    }

    @After
    fun tearDown() = backend.stop()

    private fun waitFor(what: String, check: () -> Boolean) = waitUntil(what, 8, check)

    /**
     * Same depth-first search as a plain text match, but any predicate on the text decides the
     * match.
     */
    private fun textView(root: View, predicate: (String) -> Boolean): TextView? = when {
        root is TextView && root.isShown && predicate(root.text.toString()) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), predicate) }
        else -> null
    }

    /**
     * The row is the parent of the TextView showing the body. It is null when no shown view has
     * that text, so a null here means the post left the screen.
     */
    private fun row(body: String): View? = textView(home.window.decorView) { it == body }?.parent as View?

    private fun feed() = home.feedFragment as FeedFragment

    /**
     * first throws if the backend has no post with this id.
     */
    private fun post(id: String) = backend.data.getAsJsonArray("feedPosts").map { it.asJsonObject }.first { it["id"].asString == id }

    @Test
    fun theFeedListsTheStoredPostsAndTheNextPageOnScroll() {
        waitFor("first post shown") { row("Welcome to the new intranet feed!") != null }
        // Before scrolling, the second page's last post is absent. This proves it arrives only by
        // paging.
        assertTrue(feed().feedItems!!.none { it.body == "The last post of the second page." })
        val list = feed().recyclerView!!
        list.scrollBy(0, 100000)
        waitFor("second page loaded") { feed().feedItems!!.any { it.body == "The last post of the second page." } }
        // Counts only items with a non-null id, so rows without an id are not included in the 18.
        assertEquals(18, feed().feedItems!!.count { it.id != null })
    }

    @Test
    fun likingAPostRaisesItsCountAndUnlikingLowersIt() {
        waitFor("post shown") { row("The quarterly town hall is on Friday at 10:00.") != null }
        // A lambda rather than a value: it finds the row again on each call, because the list may
        // rebind views after the like changes.
        val like = { row("The quarterly town hall is on Friday at 10:00.")!!.findViewById<TextView>(R.id.feedLikeButton) }
        like().performClick()
        // The stored likes must be exactly ["u1"], which also rules out a duplicate like.
        waitFor("like stored") { post("p2").getAsJsonArray("likes").map { it.asString } == listOf("u1") }
        waitFor("count shown") { like().text.endsWith("(1)") }
        like().performClick()
        waitFor("unlike stored") { post("p2").getAsJsonArray("likes").size() == 0 }
        // With no likes left, the label carries no "(n)" count.
        waitFor("count gone") { !like().text.contains("(") }
    }

    @Test
    fun deletingOwnPostRemovesItFromTheFeedAndTheStandIn() {
        val body = "The quarterly town hall is on Friday at 10:00."
        waitFor("post shown") { row(body) != null }
        row(body)!!.findViewById<TextView>(R.id.feedMoreButton).performClick()
        // Runs pending main-thread work so the options dialog exists before getLatestDialog reads
        // it.
        ShadowLooper.idleMainLooper()
        val options = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Two options on the user's own post; the one at position 1 is delete.
        assertEquals(2, options.listView.adapter.count)
        options.listView.performItemClick(null, 1, 1)
        // Deleting sets the stored post's deleted flag; the post stays in the array.
        waitFor("delete stored") { post("p2")["deleted"]?.asBoolean == true }
        waitFor("post gone") { row(body) == null && feed().feedItems!!.none { it.id == "p2" } }
    }

    @Test
    fun aPollVoteAndAReportReachTheStandIn() {
        val poll = "Where should the team lunch be?"
        waitFor("poll listed") { feed().feedItems!!.any { it.id == "p3" } }
        // Scrolls to p3's index so its row gets laid out, since row() only finds shown views.
        feed().recyclerView!!.scrollToPosition(feed().feedItems!!.indexOfFirst { it.id == "p3" })
        waitFor("poll shown") { row(poll) != null }
        textView(row(poll)!!) { it.contains("Pizza") }!!.performClick()
        // The vote lands on the poll's first option, which is checked against u1 alone.
        waitFor("vote stored") { post("p3").getAsJsonArray("poll")[0].asJsonObject.getAsJsonArray("votes").map { it.asString } == listOf("u1") }
        waitFor("tally shown") { textView(row(poll)!!) { it == "● Pizza (1)" } != null }
        val body = "Welcome to the new intranet feed!"
        feed().recyclerView!!.scrollToPosition(0)
        waitFor("post shown") { row(body) != null }
        row(body)!!.findViewById<TextView>(R.id.feedMoreButton).performClick()
        // Picks the option at position 1 in p1's menu, which opens the report dialog read below.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1)
        // Idles again so the report dialog is showing before it is fetched.
        ShadowLooper.idleMainLooper()
        val ask = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        ask.findViewById<android.widget.EditText>(R.id.feedReportReason)!!.setText("Off topic")
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("report stored") { backend.data.getAsJsonArray("reports").any { it.asJsonObject["id"]?.asString == "p1" && it.asJsonObject["reason"]?.asString == "Off topic" } }
    }

    @Test
    fun aPostSharedOnAContentSaysSoAndItsTitleOpensTheContent() {
        waitFor("post shown") { row("Welcome to the new intranet feed!") != null }
        // p1 as Sam Lee's share of the blog post "Quarterly results are in", as the refreshed feed lists it
        post("p1").apply { addProperty("postType", "share"); addProperty("contentId", "c2") }
        // Refreshing makes the feed refetch p1 with the share fields just stored.
        feed().refreshFeed()
        // Expected header: the author's name followed directly by the formatted feed_posted_on
        // string for the content title.
        val header = "Sam Lee" + home.getString(R.string.feed_posted_on, "Quarterly results are in")
        waitFor("header shown") { row("Welcome to the new intranet feed!")?.findViewById<TextView>(R.id.feedAuthorName)?.text?.toString() == header }
        // The header must hold exactly one ClickableSpan. Calling its onClick directly stands in
        // for a tap on the title.
        val author = row("Welcome to the new intranet feed!")!!.findViewById<TextView>(R.id.feedAuthorName)
        (author.text as android.text.Spanned).getSpans(0, author.length(), android.text.style.ClickableSpan::class.java).single().onClick(author)
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(listOf("BlogDetail", "c2"), listOf(opened.getStringExtra("contentType"), opened.getStringExtra("contentId")))
    }

    @Test
    fun aRecognitionPostShowsTheAwardItsGiverRecipientAndMessageTakesALikeAndOpensItsReplies() {
        waitFor("recognition listed") { feed().feedItems!!.any { it.id == "pr1" } }
        val index = feed().feedItems!!.indexOfFirst { it.id == "pr1" }
        val list = feed().recyclerView!!
        list.scrollToPosition(index)
        // Waits until the holder at that index is bound as a FeedRecognitionViewHolder, not merely
        // present.
        waitFor("recognition shown") { list.findViewHolderForAdapterPosition(index) is FeedRecognitionViewHolder }
        val row = list.findViewHolderForAdapterPosition(index) as FeedRecognitionViewHolder
        // The stored recognition r1: Sam Lee gave Alex Morgan "Team Player" for "Customer first".
        val shown = texts(row.itemView, shown = true)
        // The row's shown texts, in view-tree order: giver, award, award description, message,
        // value.
        assertEquals(listOf("Sam Lee", "Team Player", "Goes out of the way to help the team", "Thanks for steering the launch", "Customer first"), shown)
        val recipients = row.binding.rewardLayout.peopleContainer
        assertEquals(listOf("Alex Morgan"), (0 until recipients.childCount).map { recipients.getChildAt(it).contentDescription.toString() })
        assertEquals(View.GONE, row.binding.shimmer.visibility)
        row.binding.likeLayout.performClick()
        waitFor("like stored") { post("pr1").getAsJsonArray("likes").map { it.asString } == listOf("u1") }
        // Fetches the holder again, since a rebind after the like may replace the one captured
        // above.
        waitFor("count shown") { (list.findViewHolderForAdapterPosition(index) as FeedRecognitionViewHolder).binding.likeCount.let { it.isShown && it.text == "1" } }
        row.binding.commentLayout.performClick()
        val replies = shadowOf(home).nextStartedActivity
        assertEquals(FeedBaseActivity::class.java.name, replies.component!!.className)
        // The replies screen receives the post as JSON in the contentdata extra; the test checks
        // only that it holds pr1's id.
        assertTrue(replies.getStringExtra("contentdata")!!.contains("\"id\":\"pr1\""))
    }
}
