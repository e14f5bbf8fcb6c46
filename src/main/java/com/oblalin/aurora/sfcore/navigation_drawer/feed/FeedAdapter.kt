/*
 * Binds a mixed feed list by row kind. getItemViewType maps each item's postType, ignoring case,
 * to a view type; onCreateViewHolder builds a matching holder and onBindViewHolder fills it. Every
 * user action goes back through FeedListener or FeedPollVote, and the adapter never changes items
 * itself. Plain posts get linked author and body text, like and reply labels, poll choices and an
 * options dialog. Recognition rows use FeedRecognitionViewHolder and share the same options
 * dialog. Click handlers read bindingAdapterPosition when tapped, so a row that moved after
 * binding reports its current place.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.campaign.SocialCampaign
import app.comments.CommentViewModel
import app.feed.ExpandableTextHelper
import app.feed.Section
import app.feed.ui.FeedRecognitionBinding
import app.feed.ui.FeedRecognitionViewHolder
import app.pelradex.MediaLoader
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.simpplr.cb.softbanksbgi.R

/**
 * The b1 feed list: posts (author, or "author posted on <content>" for a post on a content, body whose links go to [listener], like and reply actions),
 * recognition posts (FeedRecognitionViewHolder), questions, the "writepost" header and the "loadmore" row at the end of a page.
 */
class FeedAdapter(
    val activity: FragmentActivity?,
    val commentViewModel: CommentViewModel?,
    val listener: FeedListener,
    val items: ArrayList<FeedItem>,
    val recyclerView: RecyclerView,
    val display: Display?,
    val contentId: String?,
    val section: Section?,
    val siteObject: String?,
    val siteIds: String?,
    val originalSiteId: String?,
    val contentType: String?,
    val listHeight: Int,
    val canUploadAllFileTypes: Boolean?,
    val pollVote: FeedPollVote
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What a feed screen does for its rows. */
    interface FeedListener {
        fun deleteFeedItem(position: Int, feedId: String)
        fun deleteQuestion(item: QuestionItem, i1: Int)
        fun feedItemFavoriteClick(position: Int, favoriteFeedId: String, isFavorite: Boolean)
        fun feedItemLikeClick(position: Int, likeId: String?, feedId: String, isLike: Boolean)
        fun handleLinkClick(originalTargetHref: String?, itemAdapterPosition: Int)
        fun onClickPeopleId(id: String?, originalTargetHref: String?)
        fun openAnotherQuestion(questionId: String, siteId: String)
        fun redirecToReply(h: FeedItem, upVote: Boolean)
        fun redirecToReply(item: ActivityItem, upVote: Boolean)
        fun reportPost(reason: String, position: Int)
        fun retryFailedComment(selectedPeople: List<*>, i1: Int, questionId: String)
        fun retryFailedComment(i1: Int, uniqueID: String)
        fun shareCampaignClicked(campaign: SocialCampaign?, position: Int)
        fun externalLinkApi(questionId: Int, questionLink: String, siteId: String)
        fun hideKeyBoard()
    }

    /** Votes in a poll post. */
    interface FeedPollVote {
        fun updateVote(sentiment: String, postId: String)
    }

    class PostHolder(view: View) : RecyclerView.ViewHolder(view) {
        val author: TextView = view.findViewById(R.id.feedAuthorName)
        val body: TextView = view.findViewById(R.id.feedBody)
        val like: TextView = view.findViewById(R.id.feedLikeButton)
        val reply: TextView = view.findViewById(R.id.feedReplyButton)
        val more: TextView = view.findViewById(R.id.feedMoreButton)
        val poll: ViewGroup = view.findViewById(R.id.feedPollOptions)
    }

    class PlainHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Created on first bind of a recognition row and then shared by every recognition row.
     */
    private val textHelper by lazy { ExpandableTextHelper(null, 4, recyclerView.context.getString(R.string.common_see_more)) }

    override fun getItemCount() = items.size

    /**
     * A null or unknown postType falls to 0, a plain post. "Question" and "question" both give 3.
     */
    override fun getItemViewType(position: Int): Int = when (items[position].postType?.lowercase()) {
        "loadmore" -> 1
        "writepost" -> 2
        "question" -> 3
        "recognition" -> 4
        else -> 0
    }

    /**
     * Type 1 is a bare spinner, and types 2 and 3 share one padded TextView. onBindViewHolder
     * tells those two apart by postType, not by holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            0 -> PostHolder(LayoutInflater.from(context).inflate(R.layout.sf_feed_post_row, parent, false))
            4 -> FeedRecognitionViewHolder(FeedRecognitionBinding.inflate(LayoutInflater.from(context), parent, false))
            1 -> PlainHolder(ProgressBar(context).apply { isIndeterminate = true })
            else -> PlainHolder(TextView(context).apply {
                setPadding(48, 32, 48, 32)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            // Branches are tried in order: holder class first for posts and recognition, then
            // postType for the TextView rows. A load-more spinner matches none and stays as
            // created.
            holder is PostHolder -> bindPost(holder, item)
            // A recognition post: its award, recipients and message; its names link through the screen, its options and like are the post's.
            holder is FeedRecognitionViewHolder -> {
                holder.bindPost(position, item, textHelper, MediaLoader.picasso, object : SharedPostSpan.SharedSpanClickInterface {
                    // A link target's userId is preferred over its id as the person to open.
                    override fun onSharedPostClick(sharedPostSpanClick: links.LinkTarget) = listener.onClickPeopleId(sharedPostSpanClick.userId ?: sharedPostSpanClick.id, sharedPostSpanClick.url)
                }, listener as FeedFragment, FeedPostOptionAction { _, post, _ -> showOptions(holder, post) }, section ?: Section.HOME, 0)
                // The like tap reads the holder's position when tapped, but passes the item bound
                // here.
                holder.binding.likeLayout.setOnClickListener { view ->
                    helpers.ThemeUtils.handleLikeClick(holder.bindingAdapterPosition, view.context, item, holder.binding.likeIcon, section, listener, holder.binding.likeCount)
                }
            }
            // The cast holds because view types 2 and 3 are always created as a TextView.
            item.postType.equals("writepost", true) -> (holder.itemView as TextView).apply {
                setText(R.string.common_feed_post)
                // A post written here goes to this feed: its content's comments, its site's or the user's; the feed hears back.
                setOnClickListener {
                    (listener as FeedFragment).activityResultLauncher.launch(android.content.Intent(context, WritePostActivity::class.java).putExtra("feedComingfrom", section)
                        .putExtra("contentId", contentId).putExtra("siteIds", siteIds))
                }
            }
            item.postType.equals("question", true) -> {
                val view = holder.itemView as TextView
                // A question row shows the question's title and falls back to the post body when
                // there is none.
                view.text = item.questionItem?.title ?: item.body
                // Missing question and site ids are passed as empty strings, not null.
                view.setOnClickListener { listener.openAnotherQuestion(item.questionId ?: "", item.siteId ?: "") }
            }
        }
    }

    private fun bindPost(holder: PostHolder, item: FeedItem) {
        val context = holder.itemView.context
        val author = item.authoredBy
        holder.author.text = author?.name ?: ""
        holder.author.setOnClickListener { listener.onClickPeopleId(author?.id ?: author?.userId, author?.url) }
        // A post made on a content, outside that content's own feed: "author posted on <title>", the title opening the content.
        val on = item.postedOn
        // Skipped inside a content's own feed (section CONTENT) and whenever the content or author
        // name is missing. In those cases the plain name set above stays.
        if (on?.name != null && author?.name != null && section != Section.CONTENT) {
            val header = SpannableString(author.name + context.getString(R.string.feed_posted_on, on.name))
            // The search starts after the author's name, so an author named "Ann" posting on a
            // content titled "Ann" links the title, not the name.
            val start = header.indexOf(on.name, author.name.length)
            common.CommonUtils.applyLinkSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = HomeFragment.openContent(widget.context, on.type, on.id, item.siteId, on.name)
            }, header, start, start + on.name.length, context.getColor(R.color.black_90), fonts.FontCache.getInstance(context).getTypeface("Roboto-Medium.ttf"))
            holder.author.text = header
            holder.author.movementMethod = LinkMovementMethod.getInstance()
        }
        holder.body.text = linkified(item.body ?: "", holder)
        holder.body.movementMethod = LinkMovementMethod.getInstance()
        // A liked post with 5 likes shows the unlike label plus " (5)". With 0 likes only the
        // label shows.
        holder.like.text = context.getString(if (item.isLiked) R.string.accessibility_unlike else R.string.accessibility_like) +
                if (item.likeCount > 0) " (${item.likeCount})" else ""
        holder.like.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // Sends the opposite of the bound isLiked. NO_POSITION means the row is leaving the
            // list, so the tap is dropped.
            if (position != RecyclerView.NO_POSITION) listener.feedItemLikeClick(position, null, item.id ?: "", !item.isLiked)
        }
        val replies = item.recentComments?.total ?: 0
        // 1 reply picks the singular string; 0 or 2 pick the plural. A post without recentComments
        // counts as 0.
        holder.reply.text = "$replies " + context.getString(if (replies == 1) R.string.common_feed_reply_singular else R.string.common_feed_reply_plural)
        holder.reply.setOnClickListener { listener.redirecToReply(item, false) }
        holder.more.setOnClickListener { showOptions(holder, item) }
        // Holders are recycled, so without this clear a reused row would keep the previous post's
        // poll choices.
        holder.poll.removeAllViews()
        item.poll.orEmpty().forEach { choice ->
            holder.poll.addView(TextView(context).apply {
                // Each choice is a JSON object. A missing vote count shows as 0, and only voted ==
                // true draws the filled dot.
                val votes = choice["votes"]?.asInt ?: 0
                text = (if (choice["voted"]?.asBoolean == true) "● " else "○ ") + choice["text"]?.asString + " ($votes)"
                setPadding(0, 12, 0, 12)
                setOnClickListener { pollVote.updateVote(choice["id"].asString, item.id ?: "") }
            })
        }
    }

    /** The post's options: favourite it, and delete it when the signed-in user wrote it, else report it. */
    private fun showOptions(holder: RecyclerView.ViewHolder, item: FeedItem) {
        val context = holder.itemView.context
        // The author is matched by id, falling back to userId, against the signed-in user's id.
        val own = author(item) == app.settings.SettingsStore.getUserId()
        // Index 0 is always favourite. What index 1 does depends on own, and the click handler
        // below relies on that order.
        val labels = listOf(context.getString(R.string.k7_feed_favourite), context.getString(if (own) R.string.action_delete else R.string.m5_report_submit))
        androidx.appcompat.app.AlertDialog.Builder(context).setItems(labels.toTypedArray()) { _, which ->
            val position = holder.bindingAdapterPosition
            // The position is read when an option is chosen, so a row that moved while the dialog
            // was open still gets its current place.
            if (position == RecyclerView.NO_POSITION) return@setItems
            if (which == 0) listener.feedItemFavoriteClick(position, item.id ?: "", true)
            else if (own) listener.deleteFeedItem(position, item.id ?: "")
            else report(context, position)
        }.show()
    }

    /** Asks why the post is reported and hands the reason to the screen; an empty reason is not sent. */
    private fun report(context: android.content.Context, position: Int) {
        val reason = android.widget.EditText(context).apply { id = R.id.feedReportReason; setHint(R.string.m5_report_reason) }
        androidx.appcompat.app.AlertDialog.Builder(context).setView(reason).setPositiveButton(R.string.m5_report_submit) { _, _ ->
            reason.text.toString().trim().takeIf { it.isNotEmpty() }?.let { listener.reportPost(it, position) }
        }.show()
    }

    private fun author(item: FeedItem): String? = item.authoredBy?.let { it.id ?: it.userId }

    /** The post's HTML with each link handed to the screen with the row's position. */
    private fun linkified(html: String, holder: RecyclerView.ViewHolder): CharSequence {
        // Parses the HTML into styled text. Copying it into a builder makes it mutable so its
        // spans can be swapped.
        val text = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT))
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            // Each URLSpan is swapped for a ClickableSpan over the same range. A tap then reaches
            // handleLinkClick instead of the URL opening directly.
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                // The position is read at tap time and is NO_POSITION when the row is no longer
                // bound.
                override fun onClick(widget: View) = listener.handleLinkClick(span.url, holder.bindingAdapterPosition)
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
