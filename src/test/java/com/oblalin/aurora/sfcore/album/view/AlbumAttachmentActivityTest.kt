/*
 * Drives the album page's add-media flow from start to finish. The add button starts
 * AlbumAttachmentActivity for a result, and that activity starts a picker. The picker gets back a
 * temporary photo file, and the upload then finishes the screen with RESULT_OK. The test reads the
 * backend's stored JSON to confirm that the album gained one image entry pointing at the uploaded
 * file. Finally it hands the result back to the album page so its grid reloads with the new photo.
 */
package com.oblalin.aurora.sfcore.album.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
import standin.ContentScreens.content
import standin.StandInBackend
import standin.waitFor
import standin.waitUntil
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AlbumAttachmentActivityTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = ContentScreens.signIn()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aPhotoPickedFromTheAlbumPageIsUploadedAndAddedToTheAlbum() {
        val page = ContentScreens.open("AlbumDetail", "a1")
        // The button only counts as found once it is VISIBLE, which happens after the page has
        // loaded.
        waitFor("the add media button") { page.findViewById<View>(R.id.addAlbumMediaButton).takeIf { it.visibility == View.VISIBLE } }.performClick()
        val launched = shadowOf(page).nextStartedActivityForResult
        assertEquals(AlbumAttachmentActivity::class.java.name, launched.intent.component?.className)
        // Robolectric records started activities without launching them, so the recorded intent is
        // replayed into a real AlbumAttachmentActivity.
        val activity = Robolectric.buildActivity(AlbumAttachmentActivity::class.java, launched.intent).setup().get()
        val photo = File.createTempFile("beach", ".jpg").apply { writeText("jpeg bytes of the beach photo") }
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Answering the picker's own request with the file's Uri is what starts the upload.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The activity finishes itself when the upload ends, and the wait watches for that.
        waitUntil("the upload to end the screen", 8) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val media = backend.content("a1").getAsJsonArray("albumMedia").single().asJsonObject
        val file = backend.data.getAsJsonArray("uploadedFiles").single().asJsonObject
        // single() fails unless there is exactly one media entry and one uploaded file. The media
        // must be an image added by u1 that refers to the uploaded file's id.
        assertEquals(listOf("image", "u1", file["id"].asString), listOf(media["type"].asString, media["addedBy"].asString, media["fileId"].asString))
        // The stored name and byte size must match the temporary file.
        assertEquals(listOf(photo.name, photo.length().toInt()), listOf(file["name"].asString, file["size"].asInt))
        // Back on the album page, the reloaded album shows the new photo in its grid.
        shadowOf(page).receiveResult(launched.intent, Activity.RESULT_OK, null)
        val grid = page.findViewById<RecyclerView>(R.id.gridView)
        waitUntil("the new photo in the album's grid") { grid.adapter?.itemCount == 1 }
    }
}
