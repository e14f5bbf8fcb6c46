/*
 * Binds one feed post into a RecyclerView row through a data-binding layout. It builds a clickable
 * header line whose wording and links depend on the kind of post: a post in a site, a shared post,
 * a post on content, a created site, a post addressed to a person, or a plain post. It then fills
 * the recognition award card, body text, like state, last-reply preview, enabled state and failure
 * banner, and attaches this item's click listeners. bindItem sets each view from the current item
 * on every call. The holder also receives label taps from the flex layout, and
 * showRecognitionPeople opens either a recipients sheet or a single profile.
 */
package app.feed.viewholder

import actions.ActivityListClickListener
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.application.BaseApplication
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.zeus.model.feed.FeedPostRequest
import com.oblalin.aurora.zeus.model.feed.CommentItem as RecentComment
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import com.oblalin.aurora.zeus.navigation_drawer.FeedListener
import com.oblalin.aurora.recognition_hub.util.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan.SharedSpanClickInterface
import common.AppUtils
import app.feed.ExpandableTextHelper as CacheRefresher
import app.dialogs.FeedEntryPoint
import databinding.FeedContentBinding
import fonts.FontCache as FontHelper
import app.ui.ActionClickListener
import app.util2.AppUiHelper as CompanyValuesHelper
import lists.ListUtils
import app.sorting.FieldComparator
import textspans.LinkClickSpan as SpanClickHandler
import common.CommonUtils as DialogClickListener
import styles.LabelStyle
import text.StringUtils
import theme.ThemeUtils
import app.feed.ViewUtils

/**
 * Wraps one FeedContentBinding and implements FlexLabelClickCallback, so the reward layout's label
 * row can report taps back to this holder once bindItem registers it.
 */
class FeedContentViewHolder(val binding: FeedContentBinding) : RecyclerView.ViewHolder(binding.root),
    FlexBoxLayout.FlexLabelClickCallback {

    /**
     * Read once from the binding root when the holder is built. It is used for resources and image
     * loading, and showRecognitionPeople casts it to AppCompatActivity, so the row must be
     * inflated with that kind of activity as its context.
     */
    val context: Context = binding.root.context
    /**
     * The flex layout calls this after bindItem registers the holder. The sheet opens with the
     * tapped list only when flag is false; when flag is true nothing happens.
     */
    override fun flexItemClicked(flag: Boolean, list: ArrayList<*>) {
        if (!flag) {
            CompanyValuesHelper.showDorlaZaSheet(context, list)
        }
    }

    /**
     * Fills every part of the row from item. itemPos becomes the body text's tag and the expand
     * state, feedComingFrom selects a header branch and the failure wording, POST_TYPE goes only
     * to the footer binder, and isCommentLayout switches between the full post layout and the
     * compact comment layout.
     */
    fun bindItem(
        itemPos: Int, item: FeedPostRequest, expandCollapseTextView: CacheRefresher,
        picasso: Picasso, callBack: SharedSpanClickInterface,
        feedCallback: FeedListener, postCallback: FeedPostOptionAction,
        feedComingFrom: FeedEntryPoint, POST_TYPE: Int, isCommentLayout: Boolean
    ) {

        // The data-binding variables are set first, so layout expressions that read post, listener
        // or picasso see this item rather than a previous one.
        binding.post = item
        binding.feedListener = feedCallback
        binding.picasso = picasso
        // Links in the body become tappable, and the position stored as the tag lets link handlers
        // tell which row was tapped.
        binding.tvPostContent.setLinksClickable(true)
        binding.tvPostContent.tag = itemPos
        binding.tvPostContent.movementMethod = LinkMovementMethod.getInstance()
        ViewUtils.tint(binding.rewardLayout.imgEdit, ContextCompat.getColor(context, R.color.white))
        // Cleared on every bind so that an accessibility description from an earlier bind of this
        // recycled holder does not carry over.
        binding.textViewUserName.contentDescription = null
        // Sets the baseline header, which is the plain author name or a hidden view. Most branches
        // of the when below replace this text with a spannable, but if a branch's inner null check
        // fails, the view keeps this baseline.
        if (item.authoredBy != null && AppUtils.isValid(item.authoredBy.name)) {
            val userName = item.authoredBy.name
            ViewUtils.visible(binding.textViewUserName)
            binding.textViewUserName.text = userName
        } else {
            ViewUtils.gone(binding.textViewUserName)
        }
        when {
            // Only the first matching condition runs. For example, an item that has both a site
            // and an original post gets the site header, and the shared-post wording is never
            // built for it.
            item.site != null -> {
                // Builds the promoted-content header. The message is the author's name followed by
                // a localized phrase, and the phrase is chosen by a substring of the link type.
                if (item.link != null && item.link.isFromPromoteModal) {
                    val linkSpan = DialogClickListener.peopleLink(item.authoredBy.userId)
                    val siteLinkSpan = DialogClickListener.siteLink(item.site.name, item.site.id)
                    val authorSpanClickHandler = SpanClickHandler(
                        linkSpan, callBack,
                        ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90), 3
                    )
                    val siteSpanClickHandler = SpanClickHandler(
                        siteLinkSpan, callBack,
                        ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90), 3
                    )
                    // If the type is empty or contains none of the four keywords, message stays
                    // empty, and the position checks below then decide whether any span is
                    // applied.
                    var message = ""
                    if (AppUtils.isNotEmpty(item.link.type)) {
                        // The checks run in order. A type string containing both "page" and
                        // "event" gets the page wording.
                        when {
                            item.link.type.contains("page") -> {
                                message = item.authoredBy.name + binding.textViewUserName.context.getString(
                                    R.string.feed_promoted_page,
                                    item.site.name
                                )
                            }

                            item.link.type.contains("album") -> {
                                message = item.authoredBy.name + binding.textViewUserName.context.getString(
                                    R.string.feed_promoted_album,
                                    item.site.name
                                )
                            }
                            item.link.type.contains("event") -> {
                                message = item.authoredBy.name + binding.textViewUserName.context.getString(
                                    R.string.feed_promoted_event,
                                    item.site.name
                                )
                            }
                            // The blogpost phrase takes no site-name argument. The site link below
                            // is therefore applied only if the site name happens to occur
                            // somewhere in the message.
                            item.link.type.contains("blogpost") -> {
                                message = item.authoredBy.name + binding.textViewUserName.context.getString(R.string.feed_promoted_blogpost)
                            }
                        }
                    }
                    val span = SpannableString(message)
                    // indexOf returns the first occurrence or -1. When the message is not empty,
                    // the author's name sits at index 0 because the message begins with it.
                    val authorSpanPosition = message.indexOf(item.authoredBy.name)
                    val siteNameSpanPosition = message.indexOf(item.site.name)

                    // The >= 0 guards skip a span whose name is not in the message. Without them,
                    // applyLinkSpan would receive a negative start.
                    if (authorSpanPosition >= 0) DialogClickListener.applyLinkSpan(
                        authorSpanClickHandler,
                        span,
                        authorSpanPosition,
                        authorSpanPosition + item.authoredBy.name.length,
                        ContextCompat.getColor(
                            binding.textViewUserName.context,
                            R.color.black_90
                        ),
                        FontHelper.getInstance(binding.textViewUserName.context).getTypeface("Roboto-Medium.ttf")
                    )

                    if (siteNameSpanPosition >= 0) DialogClickListener.applyLinkSpan(
                        siteSpanClickHandler,
                        span,
                        siteNameSpanPosition,
                        siteNameSpanPosition + item.site.name.length,
                        ContextCompat.getColor(
                            binding.textViewUserName.context,
                            R.color.black_90
                        ),
                        FontHelper.getInstance(binding.textViewUserName.context).getTypeface("Roboto-Medium.ttf")
                    )

                    binding.textViewUserName.text = span
                    // LinkMovementMethod is what routes taps to the ClickableSpans in the text.
                    // Each branch sets it again after replacing the text.
                    binding.textViewUserName.movementMethod = LinkMovementMethod.getInstance()
                } else if (item.authoredBy != null && item.site != null) {
                    val title = item.authoredBy.name + binding.textViewUserName.context.getString(
                        R.string.feed_posted_in_site, item.site.name
                    )
                    val span = SpannableString(title)
                    if (item.authoredBy != null && item.authoredBy.name != null) {
                        val linkSpan = DialogClickListener.peopleLink(item.authoredBy.userId)
                        val authorSpanClickHandler = SpanClickHandler(
                            linkSpan, callBack,
                            ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90), 3
                        )
                        // The author span is fixed to the range 0 to the name's length, because
                        // the title is built starting with that name.
                        DialogClickListener.applyLinkSpan(
                            authorSpanClickHandler, span, 0, item.authoredBy.name.length,
                            ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                            FontHelper.getInstance(binding.textViewUserName.context).getTypeface("Roboto-Medium.ttf")
                        )
                    }
                    if (item.site != null && item.site.name != null) {
                        val linkSpan = DialogClickListener.siteLink(item.site.name, item.site.id)
                        val siteSpanClickHandler = SpanClickHandler(
                            linkSpan, callBack,
                            ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90), 3
                        )
                        // The site name's start is found by searching the built title, since its
                        // place inside the localized phrase varies by language.
                        val nameSitePosition = title.indexOf(item.site.name)
                        DialogClickListener.applyLinkSpan(
                            siteSpanClickHandler,
                            span,
                            nameSitePosition,
                            nameSitePosition + item.site.name.length,
                            ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                            FontHelper.getInstance(binding.textViewUserName.context).getTypeface("Roboto-Medium.ttf")
                        )
                    }
                    binding.textViewUserName.text = span
                    binding.textViewUserName.movementMethod = LinkMovementMethod.getInstance()
                }
            }
            // Shared-post header. It links the sharer, the original author and the original post,
            // and needs both authors to be present.
            item.originalPost != null -> {
                if (item.authoredBy != null && item.originalPost.authoredBy != null) {
                    val authoredBySpan = DialogClickListener.peopleLink(item.authoredBy.userId)
                    val createdByUserId =
                        DialogClickListener.peopleLink(item.originalPost.authoredBy.userId)
                    val postTitleSpan =
                        DialogClickListener.postLink(item.originalPost.id)
                    val userCreatedSpanClickHandler = SpanClickHandler(
                        createdByUserId,
                        callBack,
                        ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                        3
                    )
                    val authoredByName = item.authoredBy.name
                    val userCreatedName = item.originalPost.authoredBy.name
                    val postNameClickHandler = SpanClickHandler(
                        postTitleSpan, callBack,
                        ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90), 3
                    )
                    val authoredByUserClickHandler = SpanClickHandler(
                        authoredBySpan, callBack,
                        ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90), 3
                    )
                    val title = authoredByName + binding.textViewUserName.context.getString(
                        R.string.feed_shared_post, userCreatedName
                    )
                    //Authored name span
                    var userCreatedSpanPosition = title.indexOf(userCreatedName)
                    // The title starts with the sharer's name. If the sharer and the original
                    // author have the same name, for example "Lee" sharing Lee's post, the first
                    // search returns 0 and would relink the sharer. Searching again from index 1
                    // lands on the second "Lee" inside the phrase.
                    if (authoredByName == userCreatedName) {
                        userCreatedSpanPosition = title.indexOf(userCreatedName, 1)
                    }
                    val span = SpannableString(title)
                    // Three spans are applied: the sharer's name from 0, the original author's
                    // name, and a post link that runs from the original author's position to the
                    // end of the title. The last two start at the same index, so they overlap over
                    // the author's name.
                    DialogClickListener.applyLinkSpan(
                        authoredByUserClickHandler, span, 0, authoredByName.length,
                        ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                        FontHelper.getInstance(binding.textViewUserName.context).getTypeface("Roboto-Medium.ttf")
                    )

                    DialogClickListener.applyLinkSpan(
                        userCreatedSpanClickHandler, span, userCreatedSpanPosition,
                        userCreatedSpanPosition + userCreatedName.length,
                        ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                        FontHelper.getInstance(binding.textViewUserName.context).getTypeface("Roboto-Medium.ttf")
                    )

                    DialogClickListener.applyLinkSpan(
                        postNameClickHandler, span, userCreatedSpanPosition, span.length,
                        ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                        FontHelper.getInstance(binding.textViewUserName.context).getTypeface("Roboto-Medium.ttf")
                    )

                    binding.textViewUserName.text = span
                    binding.textViewUserName.movementMethod = LinkMovementMethod.getInstance()
                }
            }
            // The header about content the post was made on. It is skipped when the feed was
            // opened from FeedEntryPoint.CONTENT, and such items fall through to the later
            // branches.
            item.postedOn != null && feedComingFrom != FeedEntryPoint.CONTENT -> {
                if (item.authoredBy != null && item.postedOn != null) {
                    val contentSpan = DialogClickListener.contentLink(
                        item.postedOn.title, item.postedOn.id, item.postedOn.type, item.postedOn.url,
                        item.site?.siteId
                    )
                    val authoredUserLinkSpan =
                        DialogClickListener.peopleLink(item.authoredBy.userId)

                    val authoredUserClickHandler = SpanClickHandler(
                        authoredUserLinkSpan,
                        callBack,
                        ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                        3
                    )
                    val contentNameSpanClickHandler = SpanClickHandler(
                        contentSpan, callBack,
                        ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90), 3
                    )
                    val title = item.authoredBy.name + binding.textViewUserName.context.getString(
                        R.string.feed_posted_on,
                        item.postedOn.title
                    )

                    val span = SpannableString(title)

                    DialogClickListener.applyLinkSpan(
                        authoredUserClickHandler, span, 0, item.authoredBy.name.length,
                        ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                        FontHelper.getInstance(binding.textViewUserName.context).getTypeface("Roboto-Medium.ttf")
                    )

                    // The content title is found by searching the title, because the localized
                    // phrase decides where the inserted title lands.
                    val position = title.indexOf(item.postedOn.title)
                    DialogClickListener.applyLinkSpan(
                        contentNameSpanClickHandler, span, position,
                        position + item.postedOn.title.length,
                        ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                        FontHelper.getInstance(binding.textViewUserName.context).getTypeface("Roboto-Medium.ttf")
                    )
                    binding.textViewUserName.text = span
                    binding.textViewUserName.movementMethod = LinkMovementMethod.getInstance()
                }
            }
            // Header for a newly created site. Its phrase is resolved through
            // BaseApplication.instance rather than the view's context, and the site span is placed
            // by searching for the site's name.
            item.createdSite != null && item.authoredBy != null -> {
                val authoredBySpan = DialogClickListener.peopleLink(item.authoredBy.userId)
                val createdSiteSpan =
                    DialogClickListener.siteLink(item.createdSite.name, item.createdSite.id)
                val authoredByUserSpanClickHandler = SpanClickHandler(
                    authoredBySpan,
                    callBack,
                    ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                    3
                )
                val createdSiteSpanClickHandler = SpanClickHandler(
                    createdSiteSpan, callBack,
                    ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90), 3
                )
                val title = item.authoredBy.name + BaseApplication.instance.getString(R.string.feed_added_site, item.createdSite.name)
                val span = SpannableString(title)

                DialogClickListener.applyLinkSpan(
                    authoredByUserSpanClickHandler, span, 0, item.authoredBy.name.length,
                    ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                    FontHelper.getInstance(binding.textViewUserName.context).getTypeface("Roboto-Medium.ttf")
                )

                val position = title.indexOf(item.createdSite.name)
                DialogClickListener.applyLinkSpan(
                    createdSiteSpanClickHandler, span, position,
                    position + item.createdSite.name.length,
                    ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                    FontHelper.getInstance(binding.textViewUserName.context).getTypeface("Roboto-Medium.ttf")
                )

                binding.textViewUserName.text = span
                binding.textViewUserName.movementMethod = LinkMovementMethod.getInstance()
            }
            // Header for a post addressed to a person. Both names are linked to people profiles,
            // and the recipient's position is found by searching the title.
            item.addressedTo != null && item.authoredBy != null -> {
                val authoredBySpan = DialogClickListener.peopleLink(item.authoredBy.userId)
                val addressToSpan = DialogClickListener.peopleLink(item.addressedTo.id)
                val authoredByUserSpanClickHandler = SpanClickHandler(
                    authoredBySpan,
                    callBack,
                    ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                    3
                )
                val addressedToSpanClickHandler = SpanClickHandler(
                    addressToSpan, callBack,
                    ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90), 3
                )
                val title = item.authoredBy.name + binding.textViewUserName.context.getString(
                    R.string.feed_to_person,
                    item.addressedTo.name
                )

                val span = SpannableString(title)

                DialogClickListener.applyLinkSpan(
                    authoredByUserSpanClickHandler, span, 0, item.authoredBy.name.length,
                    ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                    FontHelper.getInstance(binding.textViewUserName.context).getTypeface("Roboto-Medium.ttf")
                )

                val position = title.indexOf(item.addressedTo.name)
                DialogClickListener.applyLinkSpan(
                    addressedToSpanClickHandler, span, position,
                    position + item.addressedTo.name.length,
                    ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                    FontHelper.getInstance(binding.textViewUserName.context).getTypeface("Roboto-Medium.ttf")
                )

                binding.textViewUserName.text = span
                binding.textViewUserName.movementMethod = LinkMovementMethod.getInstance()
            }
            else -> {
                // Fallback header: a link over the author's name alone. With no author, both the
                // link id and the text are empty, so the span covers zero characters.
                val authoredBySpan = DialogClickListener.peopleLink(item.authoredBy?.userId ?: "")
                val authoredByUserSpanClickHandler = SpanClickHandler(
                    authoredBySpan,
                    callBack,
                    ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                    3
                )
                val userName = if (item.authoredBy != null && item.authoredBy.name != null) {
                    item.authoredBy.name
                } else {
                    ""
                }

                val span = SpannableString(userName)

                DialogClickListener.applyLinkSpan(
                    authoredByUserSpanClickHandler, span, 0, userName.length,
                    ContextCompat.getColor(binding.textViewUserName.context, R.color.black_90),
                    FontHelper.getInstance(binding.textViewUserName.context).getTypeface("Roboto-Medium.ttf")
                )
                binding.textViewUserName.text = span
                binding.textViewUserName.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        //Recognition Award
        if (item.metadata.award == null) {
            // With no award, the shimmer is shown and the card is made invisible rather than gone,
            // so it keeps its space. With an award, the shimmer is removed and the card is bound.
            ViewUtils.visible(binding.shimmer)
            ViewUtils.invisible(binding.rewardLayout.recognitionLayout)
        } else {
            ViewUtils.gone(binding.shimmer)
            ViewUtils.visible(binding.rewardLayout.recognitionLayout)
            binding.rewardLayout.award = item.metadata.award

            // texts marked with "rti18n" are keys of string resources
            binding.rewardLayout.tvRecognitionBadge.text = if (StringUtils.hasText(item.metadata.award?.awardName)) {
                // A marked name becomes a resource name by replacing "." and ":" with "_". For
                // example, "rti18n.badge:gold" becomes "rti18n_badge_gold", which is then looked
                // up among this package's string resources.
                if (item.metadata.award?.awardName != null && item.metadata.award.awardName!!.contains("rti18n")) {
                    val key = item.metadata.award?.awardName?.replace(".", "_")?.replace(":", "_")
                    try {
                        // getIdentifier returns 0 when no resource matches, and getString(0) then
                        // throws Resources.NotFoundException, which is a RuntimeException. The
                        // catch therefore shows the converted key itself instead of crashing.
                        context.getString(
                            context.resources.getIdentifier(key, "string", context.packageName)
                        )
                    } catch (e: RuntimeException) {
                        key ?: ""
                    }
                } else {
                    item.metadata.award?.awardName
                }
            } else {
                // When the award name has no text, it is passed through unchanged.
                item.metadata.award?.awardName
            }

            // The description goes through the same key mapping and fallback as the award name.
            // The view is hidden when the description has no text.
            if (StringUtils.hasText(item.metadata.award?.description)) {
                binding.rewardLayout.txtRecognitionDesc.text = if (item.metadata.award?.description != null && item.metadata.award.description!!.contains("rti18n")) {
                    val key = item.metadata?.award?.description?.replace(".", "_")?.replace(":", "_")
                    try {
                        context.getString(
                            context.resources.getIdentifier(key, "string", context.packageName)
                        )
                    } catch (e: RuntimeException) {
                        key ?: ""
                    }
                } else {
                    item.metadata.award?.description
                }
                ViewUtils.visible(binding.rewardLayout.txtRecognitionDesc)
            } else {
                ViewUtils.gone(binding.rewardLayout.txtRecognitionDesc)
            }
        }

        // Recipients are rendered whether or not an award is present, from whatever list the
        // metadata holds.
        DialogClickListener.showAwardedPeople(
            binding.rewardLayout.peopleContainer,
            item.metadata?.recognitionAwardedTo, picasso,
            context
        )

        // The body is set only when it has text; otherwise tvPostContent is left as it was.
        if (StringUtils.hasText(item.body)) {
            if (item.isShowMoreShowing) {
                // In collapsed mode, the helper's state is set to this position before applyText
                // runs, and the text ends with the localized "see more" label. Otherwise the full
                // HTML body is set.
                expandCollapseTextView.state = itemPos
                expandCollapseTextView.applyText(
                    context, binding.tvPostContent,
                    4, context.resources.getString(R.string.common_see_more), true, ThemeUtils.getBodyText(item)
                )
            } else {
                expandCollapseTextView.setHtmlText(binding.tvPostContent, ThemeUtils.getBodyText(item))
            }
        }
        // Loads the recognizing person's image when it is valid, and a fixed URL otherwise.
        if (item.recognitionAwardedBy != null && AppUtils.isValid(item.recognitionAwardedBy.img)) {
            AppUtils.loadImage(item.recognitionAwardedBy.img, context, binding.ivImageSendForRecognition, picasso)
        } else {
            AppUtils.loadImage("https://images.example", context, binding.ivImageSendForRecognition, picasso)
        }
        // Each branch sets both the icon and a tag string, and the tag records which of the two
        // icons is showing.
        if (item.isLiked) {
            AppUtils.getLikedDrawable(context)
            binding.ivLike.setImageResource(R.drawable.content_liked)
            binding.ivLike.setTag("likedAdded")
        } else {
            binding.ivLike.setTag("likedempty")
            binding.ivLike.setImageResource(R.drawable.content_like)
            AppUtils.getTintedDrawable(
                R.drawable.content_like,
                context
            )
        }
        // The count text is always set, but it is shown only above zero. At zero, the view is
        // hidden and its description is cleared.
        binding.likeCount.text = "${item.likeCount}"
        if (item.likeCount > 0) {
            ViewUtils.visible(binding.likeCount)
            binding.likeCount.contentDescription = context.getString(R.string.accessibility_like_count, item.likeCount.toString())
        } else {
            ViewUtils.gone(binding.likeCount)
            binding.likeCount.contentDescription = ""
        }

        // The reply preview needs a positive total and a non-empty list. The whole group is hidden
        // in the comment layout, even though its contents are still filled below.
        if (item.recentComments != null && item.recentComments.total > 0 && item.recentComments.listOfRecentComments.size > 0) {
            if (isCommentLayout) {
                ViewUtils.gone(binding.groupLastComment)
            } else {
                ViewUtils.visible(binding.groupLastComment)
            }
            // The last entry of the list feeds the preview. The cast to RecentComment throws if
            // that entry is of another type.
            val commentedUser =
                item.recentComments.listOfRecentComments[item.recentComments.listOfRecentComments.size - 1] as RecentComment
            // The commenter's image loads only when image loading is enabled and the author has a
            // valid image. In every other case the fixed URL is used.
            if (AppUtils.isImageLoadingEnabled() && commentedUser.authoredBy != null &&
                AppUtils.isValid(commentedUser.authoredBy.img)
            ) {
                AppUtils.loadImage(commentedUser.authoredBy.img, context, binding.lastUserImage, picasso)
            } else {
                AppUtils.loadImage("https://images.example", context, binding.lastUserImage, picasso)
            }

            // Caps the shown total at 999. A total of 1500 shows "999" with the plural label, and
            // a total of 1 shows the singular label. The total is above zero in this block, so the
            // singular label appears only for exactly one reply.
            val totalcount = if (item.recentComments.total < 999) {
                item.recentComments.total
            } else {
                999
            }
            binding.totalReplies.text = if (totalcount > 1) {
                totalcount.toString() + " " + context.resources.getString(R.string.common_feed_reply_plural)
            } else {
                totalcount.toString() + " " + context.resources.getString(R.string.common_feed_reply_singular)
            }
            binding.lastUserName.text = "${commentedUser.authoredBy?.name ?: ""} "
            // The regex removes each img tag up to its first closing bracket, so "Hi <img src='a'>
            // there" becomes "Hi  there". An empty body shows the localized replied message
            // instead.
            if (commentedUser.body != null && commentedUser.body.isNotEmpty()) {
                ThemeUtils.setHtmlText(binding.lastComment, commentedUser.body.replace("<img.+?>".toRegex(), ""))
            } else {
                binding.lastComment.text =
                    context.resources.getString(R.string.feed_replied_message)
            }
        } else {
            ViewUtils.gone(binding.groupLastComment)
        }
        var published = false
        // An item counts as published only when its id is valid. Share, reply and like are enabled
        // only in that case, and the same flag is passed to the footer binder.
        if (StringUtils.isValidId(item.id)) {
            binding.rlShare.setEnabled(true)
            binding.lytReplyOnPost.setEnabled(true)
            binding.clLike.setEnabled(true)
            published = true
        } else {
            published = false
            binding.rlShare.setEnabled(false)
            binding.lytReplyOnPost.setEnabled(false)
            binding.clLike.setEnabled(false)
        }

        // The footer is bound only in the full post layout.
        if (!isCommentLayout)
            ThemeUtils.bindFooter(binding, published, item, POST_TYPE)

        // Listeners are set again on every bind. Because setOnClickListener replaces the earlier
        // listener, clicks always carry the item currently shown in this recycled row.
        binding.lytReplyOnPost.setOnClickListener(
            ActionClickListener(6, this, item, feedComingFrom, feedCallback)
        )

        binding.ivMoreOptions.setOnClickListener(ActivityListClickListener(26, item, this, postCallback))

        // Each of the three views gets a FeedItemClickListener for this holder and item, told
        // apart by the index passed: 0, 1 or 2.
        binding.rewardLayout.ivSentByCompanyValueImageTick.setOnClickListener(
            FeedItemClickListener(
                this,
                item, 0,
            )
        )

        binding.rewardLayout.peopleContainer.setOnClickListener(
            FeedItemClickListener(
                this,
                item, 1,
            )
        )

        binding.tvPeopleReactions.setOnClickListener(
            FeedItemClickListener(
                this,
                item, 2,
            )
        )

        when {

            (item.id == null || item.id.isEmpty()) && (item.postStatus != null && item.postStatus.contains(
                "postfailed"
            )) -> {
                ViewUtils.visible(binding.layoutCommentFailed)
                ThemeUtils.setActionsEnabled(binding, false)
                binding.tvErrorMessage.text = if (feedComingFrom == FeedEntryPoint.CONTENT) {
                    binding.root.context.resources.getString(R.string.feed_composed_comment_failed)
                } else {
                    binding.root.context.resources.getString(R.string.feed_composed_post_failed)
                }
            }

            // An uploaded status turns the actions back on and hides the banner. Every other
            // status only hides the banner.
            item.postStatus != null && item.postStatus.contains("uploaded") -> {
                ThemeUtils.setActionsEnabled(binding, true)
                ViewUtils.gone(binding.layoutCommentFailed)
            }
            else -> {
                ViewUtils.gone(binding.layoutCommentFailed)
            }
        }
        // This runs after the status check. In the comment layout the failure banner is therefore
        // hidden even for a failed item, along with all the reply-preview views. viewGroup3 is
        // hidden only in the first row.
        if (isCommentLayout) {
            ViewUtils.gone(binding.viewGroup1)
            ViewUtils.visible(binding.viewGroup2)
            if (itemPos == 0) {
                ViewUtils.gone(binding.viewGroup3)
            } else {
                ViewUtils.visible(binding.viewGroup3)
            }
            ViewUtils.gone(binding.layoutCommentFailed)
            ViewUtils.gone(binding.lastReplyLine)
            ViewUtils.gone(binding.lastUserImage)
            ViewUtils.gone(binding.lastUserName)
            ViewUtils.gone(binding.lastComment)
            ViewUtils.gone(binding.totalReplies)
            ViewUtils.gone(binding.space)
        } else {
            ViewUtils.gone(binding.viewGroup2)
        }
        //Company values and expertise labels
        item.metadata?.let { metadata ->
            val listData = ArrayList<Any>()
            // The suggested labels go in first and the expertise items second, each sorted with
            // its own comparator. A null list adds nothing. The callback is registered before the
            // items are set, so the labels report taps to flexItemClicked.
            val expertiseItems = metadata.expertiseItems?.sortedWith(FieldComparator(8))
            metadata.suggestedDorlaZa?.sortedWith(FieldComparator(9))?.let {
                listData.addAll(
                    it
                )
            }
            expertiseItems?.let {
                listData.addAll(
                    it
                )
            }
            binding.rewardLayout.flexboxLayoutDorlaZa.setFlexLabelClickCallback(this)
            binding.rewardLayout.flexboxLayoutDorlaZa.setItems(listData, LabelStyle.current())
        }

    }

    /**
     * With more than one recipient, this opens a bottom sheet listing their ids. With exactly one,
     * it opens that person's profile. With a null or empty list, it does nothing.
     */
    fun showRecognitionPeople(item: FeedPostRequest) {
        if (ListUtils.isNotEmpty(item.metadata?.recognitionAwardedTo) && item.metadata?.recognitionAwardedTo!!.size > 1) {
            val data = ArrayList<String>()
            item.metadata?.run {
                recognitionAwardedTo?.run {
                    for (item in recognitionAwardedTo) {
                        // Recipients without an id are stored as empty strings, so the list keeps
                        // one entry per recipient.
                        data.add(item.id ?: "")
                    }
                }
            }
            val recognitionPeopleListBottomSheetDialog = RecognitionPeopleListBottomSheetDialog()
            val bundle = Bundle()
            // The sheet receives the award under "award_detail" and the recipient ids under
            // "data".
            bundle.putParcelable("award_detail", item.metadata?.award)
            bundle.putStringArrayList("data", data)
            recognitionPeopleListBottomSheetDialog.arguments = bundle
            // The sheet is shown through the activity's fragment manager. This needs the row's
            // context to be an AppCompatActivity; any other context throws ClassCastException.
            recognitionPeopleListBottomSheetDialog.show(
                (context as AppCompatActivity).supportFragmentManager,
                "RecognitionPeopleListBottomSheetDialog"
            )
        } else if (item.metadata?.recognitionAwardedTo != null && item.metadata?.recognitionAwardedTo!!.size == 1) {
            // Opens the profile of the single recipient, using an empty id if that recipient has
            // none.
            val userID = item.metadata?.recognitionAwardedTo?.let {
                it[0].id ?: ""
            } ?: ""
            ThemeUtils.openProfile(context, userID)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
