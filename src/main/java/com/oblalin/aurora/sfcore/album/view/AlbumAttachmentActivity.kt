package com.oblalin.aurora.sfcore.album.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * The album-upload screen: picks the images or videos to add to the album "content_id" names
 * ("type_of_attachment", "is_own_album" come with it) and hands them back with RESULT_OK, so the
 * album's page loads again; nothing picked ends with RESULT_CANCELED.
 */
class AlbumAttachmentActivity : AppCompatActivity() {
    private val picker = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        if (uris.isEmpty()) setResult(RESULT_CANCELED)
        else setResult(RESULT_OK, Intent().putExtra("content_id", intent.getStringExtra("content_id"))
            .putParcelableArrayListExtra("media", ArrayList(uris)))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) picker.launch(arrayOf("image/*", "video/*"))
    }
}
