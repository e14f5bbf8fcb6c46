package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import app.feed.Section
import app.feed.viewmodel.FileShareViewModel
import app.mime.MimeUtils
import app.result.ApiResult
import app.state.ResourceEvent
import app.state.SuccessData
import app.switchmaps.WritePostFunction
import app.upload.FileDetails
import app.viewmodel.RepositoryViewModelFactory
import app.viewmodel.TimelineConstants
import app.viewmodel.WritePostViewModel
import com.simpplr.cb.softbanksbgi.R
import java.io.File
import java.util.UUID
import java.util.WeakHashMap
import aq.ContentType
import com.google.gson.Gson
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity

/**
 * The screen that writes a b1 feed post (its dialogs word their notices for a post, not a reply): a content shared
 * from a detail screen, or what another app shared ("shareKey", handed on by home): its text, and its file, uploaded
 * through the file share view model and attached to the post.
 */
class WritePostActivity : BaseActivity() {
    companion object {
        /** Makes [intent] a post that shares [content] ([contentId], of kind [type]). */
        @JvmStatic
        fun setupShareIntent(content: Any?, intent: Intent, contentId: String?, type: ContentType) {
            intent.putExtra("contentId", contentId).putExtra("contentType", type.typeName).putExtra("sharedContent", Gson().toJson(content))
        }
    }

    private val sharedIntent by lazy { intent.getParcelableExtra<Intent>("shareKey") }
    private var attachedFile: FileDetails? = null
    private var postObserved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf_activity_write_post)
        findViewById<android.view.View>(R.id.btnPost).setOnClickListener { if (intent.hasExtra("sharedContent")) sharePost() else writePost() }
        sharedIntent?.getStringExtra(Intent.EXTRA_TEXT)?.let { findViewById<EditText>(R.id.etPostText).setText(it) }
        sharedIntent?.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { uploadFile(it) }
    }

    /** Copies the shared file here and uploads it; once uploaded it is shown and goes with the post. */
    private fun uploadFile(uri: Uri) {
        val file = File(cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "shared")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        val params = WeakHashMap<String, Any?>()
        params["file"] = file
        params["uniqueId"] = UUID.randomUUID().toString()
        params["isLocal"] = false
        params["mime_type"] = MimeUtils.getMimeType(file.path)
        params["name"] = file.name
        params["size"] = file.length().toString()
        FileShareViewModel.getInstance().createLiveData("", params).observe(this) { event ->
            val uploaded = ((event as ResourceEvent).content as? SuccessData)?.data as? FileDetails
            if (uploaded == null) Toast.makeText(this, R.string.m5_file_upload_failed, Toast.LENGTH_SHORT).show()
            attachedFile = uploaded
            findViewById<TextView>(R.id.tvAttachedFile).apply { text = uploaded?.fileName; visibility = if (uploaded != null) View.VISIBLE else View.GONE }
        }
    }

    /** Posts the text written, with the uploaded file, to the user's feed through the write post request. */
    private fun writePost() {
        val text = findViewById<EditText>(R.id.etPostText).text.toString()
        if (text.isBlank() && attachedFile == null) return
        val post = ViewModelProvider(this, RepositoryViewModelFactory("writePostRepository", 0))[WritePostViewModel::class.java]
        if (!postObserved) {
            postObserved = true
            post.response = post.trigger.switchMap(WritePostFunction(post))
            post.response.observe(this) { result ->
                if ((result as? ApiResult<*>)?.success != null) { setResult(RESULT_OK); finish() }
                else Toast.makeText(this, R.string.feed_composed_post_failed, Toast.LENGTH_SHORT).show()
            }
        }
        val shared = sharedIntent != null
        post.submitPost(shared, intent.getSerializableExtra("feedComingfrom") as Section? ?: Section.HOME, listOfNotNull(attachedFile), null, text,
            intent.getStringExtra("contentId"), intent.getStringExtra("siteIds"),
            (System.currentTimeMillis() % Int.MAX_VALUE).toInt(), null, shared, null)
    }

    /** Shares the content the extras name to the feed through the share content request, with the text written as its body. */
    private fun sharePost() {
        val contentId = intent.getStringExtra("contentId") ?: return
        val params = WeakHashMap<String, String>()
        params["contentId"] = contentId
        params["textBody"] = findViewById<EditText>(R.id.etPostText).text.toString()
        val share = ViewModelProvider(this, RepositoryViewModelFactory("shareContent", 0))[TimelineConstants::class.java]
        share.repository!!.execute("", params, null).observe(this) { result ->
            if ((result as? ApiResult<*>)?.success != null) finish()
            else Toast.makeText(this, R.string.feed_composed_post_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
