package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.result.ApiResult
import app.viewmodel.RepositoryViewModelFactory
import app.viewmodel.TimelineConstants
import com.simpplr.cb.softbanksbgi.R
import java.util.WeakHashMap
import aq.ContentType
import com.google.gson.Gson
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity

/** The screen that writes a b1 feed post (its dialogs word their notices for a post, not a reply). */
class WritePostActivity : BaseActivity() {
    companion object {
        /** Makes [intent] a post that shares [content] ([contentId], of kind [type]). */
        @JvmStatic
        fun setupShareIntent(content: Any?, intent: Intent, contentId: String?, type: ContentType) {
            intent.putExtra("contentId", contentId).putExtra("contentType", type.typeName).putExtra("sharedContent", Gson().toJson(content))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf_activity_write_post)
        findViewById<android.view.View>(R.id.btnPost).setOnClickListener { sharePost() }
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
