/*
 * Every change to the replies happens on feedItem, the post this screen keeps in its saved state,
 * and is then shown again and posted on FeedEditBus. comments() reaches into the post and creates
 * its reply list where the post has none. A new reply is sent with PostCommentRequest and added to
 * that list only when the server answers with its body. A delete goes through a chain of steps:
 * the long press opens a dialog, DeleteReplyClickListener calls deleteReply, the view model sends
 * the request, and replyDone then triggers removePending, which drops the row that was remembered.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import app.events.FeedEditBus
import app.feed.DeleteReplyClickListener
import app.feed.Section
import app.remote.PostCommentRequest
import app.result.ApiResult
import app.settings.SettingsStore
import app.viewmodel.RepositoryViewModelFactory
import com.google.gson.Gson
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.model.feed.RecentComment
import com.oblalin.aurora.sfcore.model.feed.RecentComments
import com.oblalin.aurora.sfcore.navigation_drawer.feed.ReplyOptionAction
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import my.ReplyViewModel
import java.util.WeakHashMap

/**
 * The replies of one b1 feed post: the post (author, text and reply count), each reply under it
 * and a box to write one. [upVote] asks for the screen to open ready to reply; the site and content
 * type say where the post lives. A long press on one's own reply offers to delete it. Each change
 * goes on FeedEditBus so the feeds showing the post update its count.
 */
class ReplyFragment(
    val upVote: Boolean = false,
    val siteIds: String? = null,
    feedItem: FeedItem? = null,
    val originalSiteId: String? = null,
    val contentType: String? = null
) : BaseFragment(), ReplyOptionAction {
    /**
     * Holds one TextView per reply and is rebuilt from comments() by showReplies.
     */
    private lateinit var replies: LinearLayout
    /**
     * This is the reply button of the post row, used here only as the label that shows the reply
     * count.
     */
    private lateinit var count: TextView
    private var replyViewModel: ReplyViewModel? = null
    /** The reply whose deletion was sent, removed once the view model says the attempt ended. */
    private var pendingDelete = -1
    /** The post, kept in the saved state so that a re-created screen shows it again. */
    var feedItem = feedItem
        private set

    /**
     * The fragment is re-created without constructor arguments, so the post comes back only from
     * the JSON that onSaveInstanceState stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString("feedItem")?.let { feedItem = Gson().fromJson(it, FeedItem::class.java) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("feedItem", Gson().toJson(feedItem))
    }

    /**
     * The whole screen is built in code: the post row, the reply list and the input box, stacked
     * in a ScrollView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val post = inflater.inflate(R.layout.sf_feed_post_row, list, false)
        post.findViewById<TextView>(R.id.feedAuthorName).text = feedItem?.authoredBy?.name ?: ""
        post.findViewById<TextView>(R.id.feedBody).text = html(feedItem?.body)
        // The like and more actions of the post row are hidden because this screen does not use
        // them.
        post.findViewById<View>(R.id.feedLikeButton).visibility = View.GONE
        post.findViewById<View>(R.id.feedMoreButton).visibility = View.GONE
        count = post.findViewById(R.id.feedReplyButton)
        list.addView(post)
        replies = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        list.addView(replies)
        val box = inflater.inflate(R.layout.sf_feed_reply_input, list, false)
        val input = box.findViewById<EditText>(R.id.replyInput)
        box.findViewById<View>(R.id.replySend).setOnClickListener { send(input) }
        // This only moves focus to the input; nothing here opens the keyboard itself.
        if (upVote) input.requestFocus()
        list.addView(box)
        val viewModel = ViewModelProvider(this, RepositoryViewModelFactory("replyRepositoryKotlin", 2)).get(ReplyViewModel::class.java)
        replyViewModel = viewModel
        // Only a true value removes the pending row, so false or null answers leave the list as it
        // is.
        viewModel.replyDone.observe(viewLifecycleOwner) { if (it == true) removePending() }
        // This must run after count and replies are assigned, because showReplies writes to both.
        showReplies()
        return ScrollView(context).apply {
            setBackgroundColor(context.getColor(R.color.white))
            addView(list)
        }
    }

    /**
     * Missing RecentComments objects and lists are created and stored on the post, so later
     * additions and removals change feedItem itself; without a post, the list returned is a
     * throwaway one.
     */
    private fun comments(): ArrayList<RecentComment> {
        val item = feedItem ?: return ArrayList()
        val recent = item.recentComments ?: RecentComments().also { item.recentComments = it }
        return recent.listOfRecentComments ?: ArrayList<RecentComment>().also { recent.listOfRecentComments = it }
    }

    private fun showReplies() {
        val context = requireContext()
        replies.removeAllViews()
        // The index each row captures is its place in comments(), and deleteReply later looks it
        // up there.
        comments().forEachIndexed { index, reply ->
            replies.addView(TextView(context).apply {
                setPadding(64, 16, 32, 16)
                text = HtmlCompat.fromHtml("<b>" + (reply.authoredBy?.name ?: "") + "</b><br/>" + (reply.body ?: ""), HtmlCompat.FROM_HTML_MODE_COMPACT)
                // The author is matched by id, or by userId when id is missing; only rows whose
                // author is the signed-in user get the delete long press.
                val author = reply.authoredBy?.let { it.id ?: it.userId }
                if (author != null && author == SettingsStore.getUserId()) setOnLongClickListener { confirmDelete(index); true }
            })
        }
        // The label uses the server's total, not the size of the list. For example, a total of 1
        // gives the singular text, and 0 or 2 give the plural.
        val total = feedItem?.recentComments?.total ?: 0
        count.text = "$total " + getString(if (total == 1) R.string.common_feed_reply_singular else R.string.common_feed_reply_plural)
    }

    private fun confirmDelete(index: Int) {
        AlertDialog.Builder(requireContext()).setTitle(R.string.m4_delete_reply_title)
            .setPositiveButton(R.string.action_delete, DeleteReplyClickListener(this, index))
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    /** Sends the reply (an empty one is not sent); the stored reply joins the list when the server answers. */
    private fun send(input: EditText) {
        val post = feedItem ?: return
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        val params = WeakHashMap<String, Any?>()
        // The request number is the clock in milliseconds modulo 100000, so 123456789 gives 56789.
        params["requestNo"] = (System.currentTimeMillis() % 100000).toInt()
        params["feedlistingtype"] = Section.HOME
        params["isComingFromShareExtension"] = false
        params["textBodyString"] = text
        val data = Gson().toJson(mapOf("feedElementId" to post.id, "textBody" to text))
        PostCommentRequest.getInstance().execute(data, params, null).observe(viewLifecycleOwner) { result ->
            val body = (result as? ApiResult<*>)?.success?.body
            // Anything that is not an ApiResult with a success body counts as a failure: a toast
            // is shown, and the text stays in the box.
            if (body == null) {
                Toast.makeText(context, R.string.feed_composed_comment_failed, Toast.LENGTH_SHORT).show()
                return@observe
            }
            val gson = Gson()
            // The answer body is converted to a JSON tree and then to a RecentComment. Calling
            // comments() here also makes sure that recentComments exists for the next line.
            comments().add(gson.fromJson(gson.toJsonTree(body), RecentComment::class.java))
            post.recentComments.total += 1
            input.setText("")
            changed()
        }
    }

    /** From DeleteReplyClickListener: deletes the reply at [index] at the server. */
    override fun deleteReply(index: Int) {
        val reply = comments().getOrNull(index) ?: return
        // The index is remembered before the request, because replyDone carries no index of its
        // own.
        pendingDelete = index
        replyViewModel?.deleteReply(feedItem?.id, reply.id)
    }

    private fun removePending() {
        // Resetting to -1 first means that a repeated done signal removes nothing more.
        val index = pendingDelete
        pendingDelete = -1
        if (index < 0 || index >= comments().size) return
        comments().removeAt(index)
        // The list held a reply at this index, so the post cannot be null here.
        feedItem!!.recentComments.total -= 1
        changed()
    }

    /**
     * Each mutation ends here, so the screen and every feed listening on FeedEditBus see the same
     * post.
     */
    private fun changed() {
        showReplies()
        feedItem?.let { FeedEditBus.getInstance().subject.onNext(it) }
    }

    /**
     * A null text is shown as empty.
     */
    private fun html(text: String?) = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
}
