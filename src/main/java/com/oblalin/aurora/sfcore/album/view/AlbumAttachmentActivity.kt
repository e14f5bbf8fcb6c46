package com.oblalin.aurora.sfcore.album.view

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.mentions.ApiHost
import app.pelradex.MediaRepository
import app.pelradex.MediaUploadViewModel
import com.oblalin.aurora.commons.model.album.AddMediaToSiteServerRequest
import com.oblalin.aurora.sfcore.model.feed.MediaFileItem

/**
 * The album-upload screen: picks the images or videos to add to the album "content_id" names
 * ("type_of_attachment", "is_own_album" come with it), uploads them to it and, once all are added, hands them back
 * with RESULT_OK, so the album's page loads again; nothing picked ends with RESULT_CANCELED, a failed upload shows its error.
 */
class AlbumAttachmentActivity : AppCompatActivity() {
    val uploads: MediaUploadViewModel by viewModels { viewModelFactory { initializer { MediaUploadViewModel(MediaRepository(ApiHost().getRestService(), applicationContext)) } } }

    private val picker = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED)
            finish()
            return@registerForActivityResult
        }
        uploads.busyState.observe(this) { busy ->
            if (busy == false) {
                setResult(RESULT_OK, Intent().putExtra("content_id", intent.getStringExtra("content_id")).putParcelableArrayListExtra("media", ArrayList(uris)))
                finish()
            }
        }
        uploads.errorState.observe(this) { Toast.makeText(this, it.message, Toast.LENGTH_LONG).show() }
        uris.forEachIndexed { i, uri ->
            val type = contentResolver.getType(uri)
            val item = MediaFileItem("$i:$uri", uri.path.orEmpty(), uri.toString(), type?.startsWith("video") != true, type?.startsWith("video") == true)
            uploads.upload(item, AddMediaToSiteServerRequest(intent.getStringExtra("content_id"), uri.toString(), type))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) picker.launch(arrayOf("image/*", "video/*"))
    }
}
