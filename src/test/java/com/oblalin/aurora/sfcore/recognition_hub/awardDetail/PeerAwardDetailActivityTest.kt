/*
 * Tests comments on the recognition "r1" in PeerAwardDetailActivity, opened with the extras the
 * hub's activity passes. comments re-reads r1's comments array from the backend on every call, so
 * each assertion sees the latest stored state. One test sends a new comment and checks it is
 * stored and listed. The other seeds a comment before opening, then likes and unlikes it while
 * checking the stored likedBy list and the shown count. findList locates the screen's RecyclerView
 * by walking its decor view.
 */
package com.oblalin.aurora.sfcore.recognition_hub.awardDetail

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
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

/** Award comments: a comment on a recognition, opened from the hub's activity, is stored and listed; a comment is liked and unliked. */
@RunWith(RobolectricTestRunner::class)
class PeerAwardDetailActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = TestSession.signIn(1, microServices = true)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * first throws if "r1" is missing, and getAsJsonArray returns the live array, so adding to it
     * changes the backend data.
     */
    private fun comments() = backend.data.getAsJsonArray("recognitions").map { it.asJsonObject }.first { it["id"].asString == "r1" }.getAsJsonArray("comments")

    @Test
    fun aCommentIsStoredAndListed() {
        // As DraleLorActivityFragment.comment opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), PeerAwardDetailActivity::class.java)
            .putExtra("peerAwardId", "r1").putExtra("position", 0).putExtra("coming_form", "RecognitionActivity")
        val screen = Robolectric.buildActivity(PeerAwardDetailActivity::class.java, intent).setup().get()
        val input = screen.findViewById<EditText>(R.id.commentInput)
        input.setText("Well deserved!")
        screen.findViewById<android.view.View>(R.id.sendComment).performClick()
        // r1 starts with no comments, so a size of 1 means exactly the new one was stored.
        waitUntil("comment stored") { comments().size() == 1 }
        assertEquals("Well deserved!", comments()[0].asJsonObject["text"].asString)
        waitFor("comment listed") {
            (findList(screen).findViewHolderForAdapterPosition(0) as calsalin.CommentViewHolder?)?.binding?.takeIf { it.txtPeopleMessage.text.toString() == "Well deserved!" }
        }
        assertEquals(1, screen.commentsAdapter.itemCount)
    }

    @Test
    fun likingACommentIsStoredAndCountedAndUnlikingUndoesIt() {
        // A comment of u2's already on the recognition.
        comments().add(com.google.gson.JsonParser.parseString("""{"id":"c9","author":"u2","text":"Congratulations!","createdAt":"2026-12-02T09:00:00.000Z"}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), PeerAwardDetailActivity::class.java)
            .putExtra("peerAwardId", "r1").putExtra("position", 0).putExtra("coming_form", "RecognitionActivity")
        val screen = Robolectric.buildActivity(PeerAwardDetailActivity::class.java, intent).setup().get()
        // The view holder is looked up again on each call, since rebinding after a like can
        // replace it.
        val row = { (findList(screen).findViewHolderForAdapterPosition(0) as calsalin.CommentViewHolder?)?.binding }
        // Gives null while the comment has no "likedBy" array at all.
        val likedBy = { comments()[0].asJsonObject.getAsJsonArray("likedBy")?.map { it.asString } }
        waitFor("comment listed") { row()?.takeIf { it.txtPeopleMessage.text.toString() == "Congratulations!" } }
        row()!!.txtLike.performClick()
        waitUntil("like stored") { likedBy() == listOf("u1") }
        waitUntil("count shown") { row()!!.txtLikeCount.visibility == android.view.View.VISIBLE && row()!!.txtLikeCount.text.toString() == "1" }
        row()!!.txtLike.performClick()
        // The unlike must leave an empty array: a missing key gives null, which does not equal the
        // empty list.
        waitUntil("like removed") { likedBy() == emptyList<String>() }
        waitUntil("count hidden") { row()!!.txtLikeCount.visibility == android.view.View.GONE }
    }

    private fun findList(screen: PeerAwardDetailActivity): RecyclerView {
        // Depth-first: a view that is a RecyclerView is returned itself, otherwise its children
        // are searched in order. The !! below fails the test if none is found.
        fun find(v: android.view.View): RecyclerView? = v as? RecyclerView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(screen.window.decorView)!!
    }
}
