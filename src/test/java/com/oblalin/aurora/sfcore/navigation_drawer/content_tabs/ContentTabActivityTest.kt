package com.oblalin.aurora.sfcore.navigation_drawer.content_tabs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.simpplr.cb.softbanksbgi.R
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
import standin.ContentScreens.content
import standin.StandInBackend
import standin.waitFor
import standin.waitUntil

/** An event's comment action, when the org and the event take questions, opens its comment and question tabs; a comment written there lands on the event, and the tab reloads to show it and counts it. */
@RunWith(RobolectricTestRunner::class)
class ContentTabActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = ContentScreens.signIn()
        // commit writes synchronously, so both flags are stored before any activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit()
            .putBoolean("isQnaEnabled", true).putBoolean("is_qa_enabled_for_content", true).commit()
        backend.content("e1").apply { addProperty("isQuestionAnswerEnabled", true); addProperty("isFeedEnabled", true) }
    }

    @After
    fun stop() = backend.stop()

    /**
     * Depth-first search that returns the first shown TextView whose text matches exactly, or
     * null. isShown skips views that are hidden or inside hidden parents.
     */
    private fun textView(root: View, text: String): TextView? = when {
        root is TextView && root.isShown && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theEventsCommentActionOpensItsTabsWhereACommentLandsOnTheEvent() {
        val event = ContentScreens.open("EventDetail", "e1")
        waitUntil("event shown") { event.findViewById<TextView>(R.id.eventLocation)?.text?.toString() == "Main auditorium, floor 2" }
        event.findViewById<View>(R.id.linearLayoutComment).performClick()
        val tabsIntent = shadowOf(event).nextStartedActivity
        assertEquals(ContentTabActivity::class.java.name, tabsIntent.component?.className)
        val tabs = Robolectric.buildActivity(ContentTabActivity::class.java, tabsIntent).setup().get()
        // Tab titles carry counts: e1 starts with 2 comments and 0 questions.
        assertEquals(listOf("Comments (2)", "Questions (0)"), (0 until tabs.binding.tabLayout.tabCount).map { tabs.binding.tabLayout.getTabAt(it)!!.text.toString() })
        val write = waitFor("the write-post row") { textView(tabs.window.decorView, tabs.getString(R.string.common_feed_post)) }
        write.performClick()
        val started = shadowOf(tabs).nextStartedActivityForResult
        val writeIntent = started.intent
        assertEquals(WritePostActivity::class.java.name, writeIntent.component?.className)
        val writer = Robolectric.buildActivity(WritePostActivity::class.java, writeIntent).setup().get()
        writer.findViewById<EditText>(R.id.etPostText).setText("Count me in")
        writer.findViewById<View>(R.id.btnPost).performClick()
        waitUntil("post sent") { writer.isFinishing }
        // single fails if no stored post, or more than one, has this body.
        val post = backend.data.getAsJsonArray("feedPosts").map { it.asJsonObject }.single { it["body"]?.asString == "Count me in" }
        assertEquals("e1", post["contentId"]?.asString)
        assertEquals("u1", post["authorId"].asString)
        // Delivering the writer's result is what makes the tabs reload. The comment count goes
        // from 2 to 3.
        shadowOf(tabs).receiveResult(writeIntent, shadowOf(writer).resultCode, shadowOf(writer).resultIntent)
        waitUntil("comments tab retitled") { tabs.binding.tabLayout.getTabAt(0)!!.text.toString() == "Comments (3)" }
        waitFor("the new comment in the tab") { textView(tabs.window.decorView, "Count me in") }
    }
}
