/*
 * Shows one peer recognition and its comments in a layout built in code: a text block, a comments
 * RecyclerView, an input and a send control, all inside a ScrollView. With a "peerAwardId" it
 * starts two independent coroutines on lifecycleScope, one for the comments and one for the
 * recognition detail, both through the GiveAwardViewModel's repository. A load that fails goes
 * through handleError and leaves its view as it was. Posting and liking call the service directly
 * and change the screen only on a successful response. finish hands the loaded item back with its
 * list position.
 */
package com.oblalin.aurora.sfcore.recognition_hub.awardDetail

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.ExpandableTextHelper
import awardcomment.CommentPostRequest
import calsalin.CommentsAdapter
import com.oblalin.aurora.commons.model.recognition_hub.CalsaLin
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.model.recognition_hub.Likes
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.simpplr.cb.softbanksbgi.R
import theme.ThemeUtils
import app.config.DeviceConfig
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import kotlinx.coroutines.launch
import viewmodel.GiveAwardViewModel

/**
 * One recognition of the hub's activity ("peerAwardId"): who gave it to whom, its award and message, loaded from
 * recognition/recognition/{id}, and its comments (liked and added here). On leaving, the loaded item goes back with the
 * list "position" it was opened from.
 */
class PeerAwardDetailActivity : BaseActivity(), IActivityListCallback {
    /**
     * Stays null until the detail loads; finish returns a result only once it is set.
     */
    private var item: ActivityItem? = null
    private lateinit var model: GiveAwardViewModel
    /**
     * Set in onCreate before any comment request; the comment and like calls all use it.
     */
    private lateinit var awardId: String
    lateinit var commentsAdapter: CommentsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16 dp in pixels, e.g. a density of 2.0 gives 32 px.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val text = TextView(this).apply { setPadding(pad, pad, pad, pad) }
        commentsAdapter = CommentsAdapter(this, ExpandableTextHelper(null, 3, getString(R.string.common_see_more)))
        val comments = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context); adapter = commentsAdapter }
        val input = EditText(this).apply { id = R.id.commentInput; hint = getString(R.string.award_comment_hint) }
        val send = TextView(this).apply {
            // Views with ids have their state, such as the typed text, saved and restored by the
            // framework.
            id = R.id.sendComment; setText("➤"); setPadding(pad, pad, pad, pad)
            setOnClickListener { postComment(input) }
        }
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(text); addView(comments); addView(input); addView(send) }
        setContentView(ScrollView(this).apply { addView(column) })
        // Without an id the screen closes at once and nothing is loaded.
        val id = intent.getStringExtra("peerAwardId") ?: return finish()
        awardId = id
        model = DeviceConfig.getViewModel(this, viewModelFactory, GiveAwardViewModel::class) as GiveAwardViewModel
        // The comments load alongside the detail and do not wait for it.
        loadComments()
        lifecycleScope.launch {
            // A thrown exception becomes handleError's resource, so only a Success carrying an
            // ActivityItem gets past the next line.
            val resource = try {
                model.repository.parseResponse(model.repository.awsEnvService.getPeerAwardDetail(id))
            } catch (e: Exception) {
                model.repository.handleError(e)
            }
            val loaded = (resource as? Resource.Success<*>)?.data as? ActivityItem ?: return@launch
            // The caller's list position, default 0, is stored on the item so that finish can send
            // it back.
            loaded.position = intent.getIntExtra("position", 0)
            item = loaded
            // For giver A, recipients B and C and a description D, this gives "<b>A</b> → B,
            // C<br/><i>D</i><br/><br/>" followed by the message.
            val html = "<b>" + (loaded.giver?.name ?: "") + "</b> → " + loaded.recipients.orEmpty().joinToString { it.name ?: "" } +
                (loaded.award?.description?.let { "<br/><i>$it</i>" } ?: "") + "<br/><br/>" + (loaded.message ?: "")
            text.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    override fun finish() {
        // If the detail never loaded, no result is set here.
        item?.let { setResult(RESULT_OK, Intent().putExtra("position", it.position).putExtra("activityItem", it)) }
        super.finish()
    }

    private fun loadComments() = lifecycleScope.launch {
        // The same request is made every time, and a successful result replaces the adapter's
        // data; a failure leaves the list untouched.
        val resource = runCatching { model.repository.parseResponse(model.repository.awsEnvService.getCalsaLin(awardId, 0, 16)) }
            .getOrElse { model.repository.handleError(it) }
        ((resource as? Resource.Success<*>)?.data as? CalsaLin)?.listOfItems?.let { commentsAdapter.setData(it) }
    }

    /** Sends the typed comment (an empty one is not sent) and shows the list again with it. */
    private fun postComment(input: EditText) {
        // The text is trimmed, so input made only of spaces counts as empty.
        val message = input.text.toString().trim()
        if (message.isEmpty()) return
        lifecycleScope.launch {
            // An exception becomes null and is handled like a failed response, so the typed text
            // stays in the box.
            val response = runCatching { model.repository.awsEnvService.postAwardComment(awardId, CommentPostRequest(message)) }.getOrNull()
            // On success the box is cleared and the list reloaded from the server, not added to
            // locally.
            if (response?.isSuccessful == true) { input.setText(""); loadComments() }
        }
    }

    override fun commentLikeClick(commentItem: CommentItem, position: Int) {
        val commentId = commentItem.id ?: return
        // The tap toggles the like: a comment with no likes data counts as not liked, so the tap
        // likes it.
        val like = commentItem.likes?.liked != true
        lifecycleScope.launch {
            val service = model.repository.awsEnvService
            val response = runCatching { if (like) service.likeAwardComment(awardId, commentId) else service.unlikeAwardComment(awardId, commentId) }.getOrNull()
            if (response?.isSuccessful != true) return@launch
            // The count is worked out locally, e.g. liked with 3, unliking gives 2; a missing
            // count when unliking gives -1, which is clamped to 0.
            val count = (commentItem.likes?.count ?: 0) + if (like) 1 else -1
            commentItem.likes = Likes(like, maxOf(count, 0))
            // Only the tapped row is redrawn.
            commentsAdapter.notifyItemChanged(position)
        }
    }

    override fun openProfileScreen(peopleId: String) = ThemeUtils.openProfile(this, peopleId)
    /**
     * These list callbacks do nothing on this screen.
     */
    override fun cheer(activityItem: ActivityItem, value: Boolean) {}
    override fun comment(activityItem: ActivityItem) {}
    override fun showMoreComments() {}
    override fun giveRecognition() {}
    override fun showMoreOptions(commentItem: CommentItem, position: Int) {}
}
