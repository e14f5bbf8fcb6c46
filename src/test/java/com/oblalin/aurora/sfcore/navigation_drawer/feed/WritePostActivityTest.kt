/*
 * Covers three ways a post reaches WritePostActivity. In the first, an event's share action starts
 * the writer for that event. In the second, an ACTION_SEND intent reaches ShareExtensionActivity,
 * which starts home, which starts the writer. In the third, writers are built directly with the
 * send intent under "shareKey". Each time the test builds the next activity from the previously
 * started intent, then checks the writer's fields and the posts and files stored in the backend's
 * data.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import standin.ContentScreens.waitFor
import standin.StandInBackend
import com.oblalin.aurora.share.ShareExtensionActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity

@RunWith(RobolectricTestRunner::class)
class WritePostActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = ContentScreens.signIn()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun anEventSharedToTheFeedIsStoredAsAPostOnIt() {
        val event = ContentScreens.open("EventDetail", "e1")
        // ContentScreens' waitFor polls this condition until it holds.
        waitFor { event.findViewById<TextView>(R.id.eventLocation)?.text?.toString() == "Main auditorium, floor 2" }
        event.findViewById<View>(R.id.rlSharePost).performClick()
        val intent = shadowOf(event).nextStartedActivity
        assertEquals(WritePostActivity::class.java.name, intent.component?.className)
        val writer = Robolectric.buildActivity(WritePostActivity::class.java, intent).setup().get()
        writer.findViewById<EditText>(R.id.etPostText).setText("Join us there")
        writer.findViewById<View>(R.id.btnPost).performClick()
        waitFor { writer.isFinishing }
        // Exactly one stored post must point at e1.
        val post = backend.data.getAsJsonArray("feedPosts").map { it.asJsonObject }.single { it["contentId"]?.asString == "e1" }
        assertEquals("Join us there", post["body"].asString)
        assertEquals("u1", post["authorId"].asString)
    }

    @Test
    fun aFileSharedFromAnotherAppIsUploadedAndPostedToTheFeed() {
        val app = RuntimeEnvironment.getApplication()
        val uri = Uri.parse("content://files.example/docs/agenda.pdf")
        // The shadow content resolver now returns the bytes of "Quarterly agenda" when this uri is
        // opened.
        shadowOf(app.contentResolver).registerInputStream(uri, "Quarterly agenda".byteInputStream())
        // An explicit class name, so the send intent goes straight to ShareExtensionActivity.
        val send = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_TEXT, "Agenda for Monday").setClassName(app, ShareExtensionActivity::class.java.name)
        val share = Robolectric.buildActivity(ShareExtensionActivity::class.java, send).setup().get()
        val homeIntent = shadowOf(share).nextStartedActivity
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, homeIntent).setup().get()
        // Home may start other activities before the writer. The sequence pulls started intents
        // until one targets WritePostActivity, and first throws if the queue empties before that.
        val writeIntent = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == WritePostActivity::class.java.name }
        val writer = Robolectric.buildActivity(WritePostActivity::class.java, writeIntent).setup().get()
        assertEquals("Agenda for Monday", writer.findViewById<EditText>(R.id.etPostText).text.toString())
        // The attachment label shows only once the file has been read, so the test waits for it
        // before checking the name.
        waitFor { writer.findViewById<TextView>(R.id.tvAttachedFile).visibility == View.VISIBLE }
        assertEquals("agenda.pdf", writer.findViewById<TextView>(R.id.tvAttachedFile).text.toString())
        writer.findViewById<View>(R.id.btnPost).performClick()
        waitFor { writer.isFinishing }
        val post = backend.data.getAsJsonArray("feedPosts").map { it.asJsonObject }.single { it["body"]?.asString == "Agenda for Monday" }
        assertEquals("u1", post["authorId"].asString)
        val file = post.getAsJsonArray("listOfFiles").single().asJsonObject
        assertEquals("agenda.pdf", file["name"].asString)
        // The post's file id links it to the backend's stored file, whose content must equal the
        // registered bytes.
        val stored = backend.data.getAsJsonArray("sharedFiles").map { it.asJsonObject }.single { it["id"] == file["id"] }
        assertEquals("Quarterly agenda", stored["content"].asString)
    }

    @Test
    fun twoFilesSharedAtOnceEachAttachToTheirOwnPost() {
        val app = RuntimeEnvironment.getApplication()
        // Each writer gets its own uri, and its stream holds the file name's bytes.
        val writers = listOf("agenda.pdf", "minutes.pdf").map { name ->
            val uri = Uri.parse("content://files.example/docs/$name")
            shadowOf(app.contentResolver).registerInputStream(uri, name.byteInputStream())
            val send = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
            Robolectric.buildActivity(WritePostActivity::class.java, Intent(app, WritePostActivity::class.java).putExtra("shareKey", send)).setup().get()
        }
        // Both writers must show their own file, in the order they were built.
        waitFor { writers.all { it.findViewById<TextView>(R.id.tvAttachedFile).visibility == View.VISIBLE } }
        assertEquals(listOf("agenda.pdf", "minutes.pdf"), writers.map { it.findViewById<TextView>(R.id.tvAttachedFile).text.toString() })
    }
}
