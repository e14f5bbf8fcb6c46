/*
 * Drives the home activity and the reply screen against a backend that keeps its data as JSON.
 * Each step is checked in three places: the post's stored comments, the reply screen's text and
 * the reply count under the post on the home feed. A second test recreates the reply screen and
 * checks that the post given in its intent is still shown. Lookups walk the window's view tree for
 * shown text, and each check waits, because the loads finish later.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.simpplr.cb.softbanksbgi.R
import data.loaders.FeedLoader
import data.loaders.InteractionLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.StandInBackend
import standin.TestSession
import standin.waitUntil

/** (b1) From a home feed post's reply action, a reply is posted and then deleted, at the stand-in, on the reply screen and in the post's count on the feed. */
@RunWith(RobolectricTestRunner::class)
class ReplyFragmentTest {
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        // The loaders and the request are held in static instances. Clearing them makes each test
        // build new ones bound to this test's backend, instead of reusing ones an earlier test
        // left behind.
        FeedLoader.instance = null
        InteractionLoader.instance = null
        app.remote.PostCommentRequest.instance = null
        backend = TestSession.signIn(1, online = true)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Depth-first search of the view tree for the first shown TextView whose text passes the
     * predicate. It returns null when none does, so callers can wait on it.
     */
    private fun textView(root: View, predicate: (String) -> Boolean): TextView? = when {
        root is TextView && root.isShown && predicate(root.text.toString()) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), predicate) }
        else -> null
    }

    /**
     * Reads the comments of post p2, the post whose body the tests look for, straight from the
     * backend's data.
     */
    private fun comments() = backend.data.getAsJsonArray("feedPosts").map { it.asJsonObject }.first { it["id"].asString == "p2" }.getAsJsonArray("comments")

    @Test
    fun aReplyIsPostedCountedAndDeleted() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        home.bottomNavigationView!!.selectedItemId = R.id.menu_feed
        val body = "The quarterly town hall is on Friday at 10:00."
        // The reply count under the post: the button sits beside the body in the same parent. The
        // value is null until the post is shown.
        val count = { (textView(home.window.decorView) { it == body }?.parent as View?)?.findViewById<TextView>(R.id.feedReplyButton)?.text?.toString() }
        waitUntil("post shown", 8) { count() == "0 replies" }
        textView(home.window.decorView) { it == body }!!.let { (it.parent as View).findViewById<View>(R.id.feedReplyButton) }.performClick()
        // The reply action starts the reply screen by intent, and the test builds that activity
        // itself from the intent.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(FeedBaseActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(FeedBaseActivity::class.java, started).setup().get()
        val shown = { text: String -> textView(screen.window.decorView) { it.contains(text) } }

        screen.findViewById<EditText>(R.id.replyInput).setText("See you there.")
        screen.findViewById<View>(R.id.replySend).performClick()
        waitUntil("reply stored") { comments().size() == 1 }
        assertEquals("See you there.", comments()[0].asJsonObject["body"].asString)
        waitUntil("reply shown") { shown("See you there.") != null && shown("1 reply") != null }
        assertEquals("", screen.findViewById<EditText>(R.id.replyInput).text.toString())
        // The home activity stays alive, so the feed's count follows the reply made on the other
        // screen.
        waitUntil("count on the feed") { count() == "1 reply" }

        shown("See you there.")!!.performLongClick()
        // Runs the main looper so that the delete confirmation opened by the long press is showing
        // before its button is pressed.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("reply deleted") { comments().size() == 0 }
        waitUntil("reply gone") { shown("See you there.") == null && shown("0 replies") != null }
        waitUntil("count on the feed") { count() == "0 replies" }
    }

    @Test
    fun aRotatedReplyScreenStillShowsItsPost() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedBaseActivity::class.java).putExtra("contentType", "json")
            .putExtra("contentdata", """{"id": "p2", "body": "The quarterly town hall is on Friday at 10:00."}""")
        // recreate() rebuilds the activity as a configuration change would, so the post has to
        // come back from the intent's JSON.
        val screen = Robolectric.buildActivity(FeedBaseActivity::class.java, intent).setup().recreate().get()
        waitUntil("post shown") { textView(screen.window.decorView) { it == "The quarterly town hall is on Friday at 10:00." } != null }
    }
}
