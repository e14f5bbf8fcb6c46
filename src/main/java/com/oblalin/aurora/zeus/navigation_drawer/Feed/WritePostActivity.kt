package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import app.dialogs.FeedEntryPoint
import app.feed.viewmodel.FeedCommentViewModel
import app.state.ResourceEvent
import app.state.ResultWrapper
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.BaseActivity
import com.simpplr.cb.softbanksbgi.R
import java.util.WeakHashMap

/** The screen that writes a feed post (backend type 2), filled in with what another app shared ("shareKey", handed on by home), posted through FeedCommentViewModel. */
class WritePostActivity : BaseActivity() {
    private val sharedIntent by lazy { intent.getParcelableExtra<Intent>("shareKey") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf_activity_write_post)
        sharedIntent?.getStringExtra(Intent.EXTRA_TEXT)?.let { findViewById<EditText>(R.id.etPostText).setText(it) }
        findViewById<android.view.View>(R.id.btnPost).setOnClickListener { writePost() }
    }

    /** Posts the text written to the home feed; the screen closes once the post is added. */
    private fun writePost() {
        val text = findViewById<EditText>(R.id.etPostText).text.toString()
        if (text.isBlank()) return
        val params = WeakHashMap<String, Any?>()
        params["requestNo"] = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
        params["isComingFromShareExtension"] = sharedIntent != null
        params["feedlistingtype"] = FeedEntryPoint.HOME
        params["isExternalShare"] = sharedIntent != null
        params["textBody"] = text
        FeedCommentViewModel.getInstance().createLiveData("", params).observe(this) { event ->
            val failed = (event as ResourceEvent).content as? ResultWrapper
            if (failed == null) finish()
            else Toast.makeText(this, failed.message ?: getString(R.string.feed_composed_post_failed), Toast.LENGTH_SHORT).show()
        }
    }
}
