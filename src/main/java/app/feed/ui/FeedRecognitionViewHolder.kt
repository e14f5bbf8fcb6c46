/*
 * Binds a recognition or award feed post into a RecyclerView row, and handles taps on the award's
 * recipients and award labels. bindPost does the work in one fixed pass. It decides whether the
 * post counts as a recognition, fills the award card or shows a shimmer while award details are
 * absent, then fills body text, author avatar, like state, the latest reply and attachments.
 * Attachments are split into an image grid and a file list, followed by click handlers and the
 * failed-post banner. bindAwardLabels runs last and registers the holder as the flex label
 * callback, so flexItemClicked receives label taps. The only state kept between calls is
 * isRecognitionPost, which is rewritten on every bind.
 */
package app.feed.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.sfcore.model.feed.FeedFileItem
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostOptionAction
import com.oblalin.aurora.sfcore.navigation_drawer.feed.ShareRequest
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan
import app.util2.AppUiHelper
import app.util2.FeedItemClickListener
import app.application.BaseApplication
import app.feed.AppUtils
import app.feed.ViewUtils
import app.feed.ExpandableTextHelper
import app.feed.Section
import app.files.FeedFileAdapter
import resources.DrawableLoader
import common.CommonUtils as DialogClickListener
import com.bumptech.glide.load.model.GlideUrl as ImageUrl
import styles.LabelStyle
import theme.ThemeUtils
import java.util.ArrayList
import kotlin.text.Regex

/**
 * Rows are recycled, so bindPost sets the visibility of each optional section in both directions
 * instead of relying on the layout's initial state.
 */
class FeedRecognitionViewHolder(val binding: FeedRecognitionBinding) : RecyclerView.ViewHolder(binding.root), FlexBoxLayout.FlexLabelClickCallback {
    /**
     * Context of the row's root view. It is used for resources and string lookups, and it is cast
     * to AppCompatActivity when the recipient sheet is shown.
     */
    private val context: Context = binding.root.context

    /**
     * True when the bound item's subType is RECOGNITION or AWARD. It is recomputed at the start of
     * each bindPost and also pushed into the binding.
     */
    internal var isRecognitionPost: Boolean = false

    /**
     * Receives taps from the award label flex layout once bindAwardLabels has registered this
     * holder. Taps on company value items do nothing here; for any other item, the list passed by
     * the layout goes to AppUiHelper.showDorlaZaSheet.
     */
    override fun flexItemClicked(isCompanyValueItem: Boolean, iimValuesList: ArrayList<*>) {
        if (!isCompanyValueItem) {
            AppUiHelper.showDorlaZaSheet(context, iimValuesList)
        }
    }

    /**
     * Fills every part of the row from item. _position is stored as the tag of both link-enabled
     * text views and as the expand state of expandCollapseTextView. mSectionId and the display
     * density are handed to the single-image load target, and the post id's validity gates the
     * action buttons and is passed to the file adapter.
     */
    fun bindPost(_position: Int, item: FeedItem, expandCollapseTextView: ExpandableTextHelper,
                 picasso: Picasso,
                 callBack: SharedPostSpan.SharedSpanClickInterface, feedCallback: FeedFragment,
                 postCallback: FeedPostOptionAction, feedComingFrom: Section, mSectionId: Int) {

            // Only the exact strings RECOGNITION and AWARD count. Any other subType, including
            // null, later keeps the recognition message hidden and is passed as false to
            // bindUserName.
            this.isRecognitionPost = item.subType == "RECOGNITION" || item.subType == "AWARD"
            this.binding.isRecognitionPost = this.isRecognitionPost
            this.binding.item = item
            this.binding.callback = feedCallback
            this.binding.picasso = picasso
            // Both text views carry HTML with links, so they get LinkMovementMethod to make link
            // spans respond to taps, plus the bound position as their tag.
            this.binding.commentTextView.setLinksClickable(true)
            this.binding.commentTextView.tag = _position
            this.binding.commentTextView.movementMethod = LinkMovementMethod.getInstance()
            this.binding.rewardLayout.recognitionMessage.setLinksClickable(true)
            this.binding.rewardLayout.recognitionMessage.tag = _position
            this.binding.rewardLayout.recognitionMessage.movementMethod = LinkMovementMethod.getInstance()
            ViewUtils.setImageColorWithAlpha(this.binding.rewardLayout.imgEdit, ContextCompat.getColor(context, R.color.white))
            ThemeUtils.bindUserName(item, this.binding.textViewUserName, false, feedComingFrom, callBack, this.isRecognitionPost, false)
            // A post can arrive before its award details. While awardDetail is null the shimmer
            // stands in, and the award card is made invisible rather than gone, so it still
            // occupies its space.
            if (item.awardDetail == null) {
                ViewUtils.visible(this.binding.shimmer)
                ViewUtils.invisible(this.binding.rewardLayout.recognitionLayout)
            } else {
                ViewUtils.gone(this.binding.shimmer)
                ViewUtils.visible(this.binding.rewardLayout.recognitionLayout)
                this.binding.rewardLayout.awardDetail = item.awardDetail
                // Award names may be resource keys marked by the substring rti18n. The key is made
                // resource-safe by turning dots and colons into underscores (rti18n.award:x
                // becomes rti18n_award_x) and then resolved against the app's string resources.
                // Names without the marker, or that fail isValidString, are shown as they are.
                if (app.helpers.AppUtils.isValidString(item.awardDetail.awardName)) {
                    if (item.awardDetail.awardName != null && item.awardDetail.awardName!!.contains("rti18n")) {
                        var stringKeyForEmojiLinks = item.awardDetail.awardName!!
                        stringKeyForEmojiLinks = stringKeyForEmojiLinks.replace(".", "_")
                        stringKeyForEmojiLinks = stringKeyForEmojiLinks.replace(":", "_")
                        // Look up the localized string by its resource key, falling back to the key itself
                        this.binding.rewardLayout.awardName.text = try {
                            // getIdentifier returns 0 when no string has that name, and
                            // getString(0) throws Resources.NotFoundException, which is a
                            // RuntimeException. An unknown key therefore ends in the catch, and
                            // the underscored key itself is shown.
                            context.getString(
                                    context.resources.getIdentifier(stringKeyForEmojiLinks, "string", context.packageName))
                        } catch (e: RuntimeException) {
                            stringKeyForEmojiLinks ?: ""
                        }
                    } else {
                        this.binding.rewardLayout.awardName.text = item.awardDetail.awardName
                    }
                } else {
                    this.binding.rewardLayout.awardName.text = item.awardDetail.awardName
                }
                // The description goes through the same marker check, underscore replacement and
                // resource lookup as the award name, with the same fallback to the underscored
                // key.
                if (app.helpers.AppUtils.isValidString(item.awardDetail.description)) {
                    if (item.awardDetail.description != null && item.awardDetail.description!!.contains("rti18n")) {
                        var stringKeyForEmojiLinks = item.awardDetail.description!!
                        stringKeyForEmojiLinks = stringKeyForEmojiLinks.replace(".", "_")
                        stringKeyForEmojiLinks = stringKeyForEmojiLinks.replace(":", "_")
                        // Look up the localized string by its resource key, falling back to the key itself
                        this.binding.rewardLayout.awardDescription.text = try {
                            context.getString(
                                    context.resources.getIdentifier(stringKeyForEmojiLinks, "string", context.packageName))
                        } catch (e: RuntimeException) {
                            stringKeyForEmojiLinks ?: ""
                        }
                    } else {
                        this.binding.rewardLayout.awardDescription.text = item.awardDetail.description
                    }
                } else {
                    this.binding.rewardLayout.awardDescription.text = item.awardDetail.description
                }
            }
            // Recipient avatars are drawn into peopleContainer from recognitionAwardedTo on every
            // bind, whether or not award details have arrived yet.
            DialogClickListener.showAwardedPeople(this.binding.rewardLayout.peopleContainer, item.recognitionAwardedTo, picasso, this.context)
            // With isShowMoreShowing, the body is shown collapsed to 4 lines with the see more
            // label; otherwise it is set in full as HTML. An invalid body hides the view.
            if (app.helpers.AppUtils.isValidString(item.body)) {
                ViewUtils.visible(this.binding.commentTextView)
                if (item.isShowMoreShowing) {
                    // The expand helper's state is set to this row's position immediately before
                    // applyText runs for this view.
                    expandCollapseTextView.state = _position
                    expandCollapseTextView.applyText(context, this.binding.commentTextView, 4,
                            context.resources.getString(R.string.common_see_more), true, ThemeUtils.getBodyText(item))
                } else {
                    expandCollapseTextView.setHtmlText(this.binding.commentTextView, ThemeUtils.getBodyText(item))
                }
            } else {
                ViewUtils.gone(this.binding.commentTextView)
            }

            // The recognition message shows only for recognition posts with a valid
            // draleLorMessage. It is passed through formatMessage first, then gets the same
            // collapsed-or-full choice as the body, keyed on the same isShowMoreShowing flag.
            if (isRecognitionPost && app.helpers.AppUtils.isValidString(item.draleLorMessage)) {
                ViewUtils.visible(this.binding.rewardLayout.recognitionMessage)
                val Post = DialogClickListener.formatMessage(item.draleLorMessage)
                if (item.isShowMoreShowing) {
                    expandCollapseTextView.state = _position
                    expandCollapseTextView.applyText(context, this.binding.rewardLayout.recognitionMessage, 4,
                            context.resources.getString(R.string.common_see_more), true, Post)

                } else {
                    expandCollapseTextView.setHtmlText(this.binding.rewardLayout.recognitionMessage, Post)
                }
            } else {
                ViewUtils.gone(this.binding.rewardLayout.recognitionMessage)
            }

            // The author avatar comes from recognitionAwardedBy.img. A missing giver or an invalid
            // image falls back to a fixed default avatar address.
            if (item.recognitionAwardedBy != null && common.AppUtils.isValid(item.recognitionAwardedBy.img)) {
                AppUtils.loadProfileImage(item.recognitionAwardedBy.img, context, this.binding.userImage, picasso)
            } else {
                AppUtils.loadProfileImage("https://avatar.example", context, this.binding.userImage, picasso)
            }
            // Icon and tag follow isLiked. The tag strings likedAdded and likedempty record the
            // shown state on the view itself.
            if (item.isLiked) {
                common.AppUtils.getLikedDrawable(this.context)
                this.binding.likeIcon.setImageResource(R.drawable.content_liked)
                this.binding.likeIcon.tag = "likedAdded"
            } else {
                this.binding.likeIcon.tag = "likedempty"
                this.binding.likeIcon.setImageResource(R.drawable.content_like)
                common.AppUtils.getTintedDrawable(R.drawable.content_like, this.context)
            }
            this.binding.likeCount.text = item.likeCount.toString()
            // A count of zero or less hides the number and clears its content description, so
            // nothing stale is announced. A positive count is read out through
            // accessibility_like_count.
            if (item.likeCount > 0) {
                ViewUtils.visible(this.binding.likeCount)
                this.binding.likeCount.contentDescription = context.getString(R.string.accessibility_like_count, item.likeCount.toString())

            } else {
                ViewUtils.gone(this.binding.likeCount)
                this.binding.likeCount.contentDescription = ""
            }
            // The reply preview needs a non-null recentComments with a positive total and a
            // non-empty list. The last entry of the list is treated as the latest reply.
            if (item.recentComments != null && item.recentComments.total > 0 && item.recentComments.listOfRecentComments.size > 0) {
                ViewUtils.visible(this.binding.groupLastComment)
                var j = item.recentComments.listOfRecentComments.size - 1
                val latestComment = item.recentComments.listOfRecentComments[j]

                // The reply author's image is loaded only when image loading is enabled and the
                // author has a valid image; otherwise the default avatar address is used.
                if (common.AppUtils.isImageLoadingEnabled() && latestComment.authoredBy != null && common.AppUtils.isValid(latestComment.authoredBy.img)) {
                    AppUtils.loadProfileImage(latestComment.authoredBy.img, context, this.binding.lastCommentUserImage, picasso)
                } else {
                    AppUtils.loadProfileImage("https://avatar.example", context, this.binding.lastCommentUserImage, picasso)
                }
                // total is capped at 999 before the label is built. 1500 replies show 999 with the
                // plural string, 2 show the plural, and 1 shows the singular. Zero cannot reach
                // here, because the branch requires a positive total.
                var count = item.recentComments.total
                if (count >= 999) {
                    count = 999
                }
                var countString: String
                if (count > 1) {
                    countString = count.toString() + " " + context.resources.getString(R.string.common_feed_reply_plural)
                } else {
                    countString = count.toString() + " " + context.resources.getString(R.string.common_feed_reply_singular)
                }
                this.binding.replyCount.text = countString
                // A missing author gives an empty name, and the trailing space is always part of
                // the shown name.
                this.binding.lastCommentUserName.text = (latestComment.authoredBy?.name ?: "") + " "
                // Image tags are stripped with a non-greedy match, so each tag is removed on its
                // own: Hi <img a> and <img b> becomes Hi  and . A null or empty body shows the
                // feed_replied_message string instead.
                if (latestComment.body != null && latestComment.body.isNotEmpty()) {
                    val commentMessage = latestComment.body.replace(Regex("<img.+?>"), "")
                    ThemeUtils.setHtmlText(this.binding.lastComment, commentMessage)
                } else {
                    this.binding.lastComment.text = context.resources.getString(R.string.feed_replied_message)
                }
            } else {
                ViewUtils.gone(this.binding.groupLastComment)
            }

            // A post without a non-blank id gets like, comment and share disabled. The same flag
            // is later passed to the file adapter.
            val validPostId = app.helpers.AppUtils.isNotBlankString(item.id)
            if (validPostId) {
                this.binding.likeLayout.isEnabled = true
                this.binding.commentLayout.isEnabled = true
                this.binding.shareLayout.isEnabled = true
            } else {
                this.binding.likeLayout.isEnabled = false
                this.binding.commentLayout.isEnabled = false
                this.binding.shareLayout.isEnabled = false
            }

            // Attachments are split in list order. Files flagged isImage, or whose context
            // contains native_video, go to the image grid; the rest go to the file list. Both
            // lists keep the original order, which the grid slots and click indices rely on.
            if(item.listOfFiles != null && item.listOfFiles.size > 0) {
                val imageList = ArrayList<Any>()
                val fileList = ArrayList<Any>()
                for (i in 0 until item.listOfFiles.size) {
                    if(item.listOfFiles[i].isImage || (app.helpers.AppUtils.isValidString(item.listOfFiles[i].context) && item.listOfFiles[i].context.contains("native_video"))) {
                        imageList.add(item.listOfFiles[i])
                    } else {
                        fileList.add(item.listOfFiles[i])
                    }
                }
                common.AppUtils.getTintedDrawable(R.drawable.album_detail_place_empty, binding.root.context)
                ThemeUtils.getFeedWidth(binding.root.context.resources.displayMetrics)
                // The grid has three layouts chosen by image count: one image, two side by side,
                // or three tiles with a +N badge for the rest.
                if(imageList.size > 0) {
                    val imageArrayListWidth = ThemeUtils.getFeedWidth(binding.root.context.resources.displayMetrics)
                    val density = binding.root.context.resources.displayMetrics.density
                    ViewUtils.visible(binding.imagesParentLayout.root)
                    // For a single image, the placeholder bitmap is decoded and shown first. Glide
                    // then loads into a ShareRequest target built from the binding, mSectionId and
                    // density, not directly into the view.
                    if(imageList.size == 1) {
                        ViewUtils.visible(binding.imagesParentLayout.singleImageView)
                        binding.imagesParentLayout.singleImageView.setImageBitmap(BitmapFactory.decodeResource(binding.root.context.resources,
                                R.drawable.album_detail_place_empty))
                        ViewUtils.gone(binding.imagesParentLayout.threeImagesParentView)
                        ViewUtils.gone(binding.imagesParentLayout.twoImagesParentView)
                        var imgObj: ImageUrl? = null
                        // A video uses its thumbnail value directly as the request address and
                        // shows a play overlay. Other images build the address from the file id
                        // and thumbnailPath of the thumbnail. A null thumbnail leaves the request
                        // null, so nothing loads and the placeholder stays.
                        if(app.helpers.AppUtils.isValidString((imageList[0] as FeedFileItem).context) && (imageList[0] as FeedFileItem).context.contains("native_video")) {
                            ViewUtils.visible(binding.imagesParentLayout.singleImageViewPlay)
                            if ((imageList[0] as FeedFileItem).thumbnail != null) {
                                imgObj = app.helpers.AppUtils.createBearerRequest((imageList[0] as FeedFileItem).thumbnail)
                            }
                        } else {
                            ViewUtils.gone(binding.imagesParentLayout.singleImageViewPlay)
                            if ((imageList[0] as FeedFileItem).thumbnail != null) {
                                imgObj = app.helpers.AppUtils.createBearerRequest(AppUtils.buildFileThumbnailUrl((imageList[0] as FeedFileItem).id,
                                        AppUtils.thumbnailPath((imageList[0] as FeedFileItem).thumbnail)))
                            }
                        }
                        if (imgObj != null) {
                            Glide.with(BaseApplication.instance).load(imgObj).centerCrop().dontAnimate().into(ShareRequest(binding, mSectionId, density, 0))
                        }
                    } else if (imageList.size == 2) {
                        ViewUtils.gone(binding.imagesParentLayout.singleImageViewPlay)
                        var imgObj1: ImageUrl? = null
                        if(app.helpers.AppUtils.isValidString((imageList[0] as FeedFileItem).context) && (imageList[0] as FeedFileItem).context.contains("native_video")) {
                            ViewUtils.visible(binding.imagesParentLayout.firstImagePlay)
                            if ((imageList[0] as FeedFileItem).thumbnail != null) {
                                imgObj1 = app.helpers.AppUtils.createBearerRequest((imageList[0] as FeedFileItem).thumbnail)
                            }
                        } else {
                            ViewUtils.gone(binding.imagesParentLayout.firstImagePlay)
                            if ((imageList[0] as FeedFileItem).thumbnail != null) {
                                imgObj1 = app.helpers.AppUtils.createBearerRequest(AppUtils.buildFileThumbnailUrl((imageList[0] as FeedFileItem).id, AppUtils.thumbnailPath((imageList[0] as FeedFileItem).thumbnail)))
                            }
                        }

                        var imgObj: ImageUrl? = null
                        if(app.helpers.AppUtils.isValidString((imageList[1] as FeedFileItem).context) && (imageList[1] as FeedFileItem).context.contains("native_video")) {
                            ViewUtils.visible(binding.imagesParentLayout.secondImagePlay)
                            if ((imageList[1] as FeedFileItem).thumbnail != null) {
                                imgObj = app.helpers.AppUtils.createBearerRequest((imageList[1] as FeedFileItem).thumbnail)
                            }
                        } else {
                            ViewUtils.gone(binding.imagesParentLayout.secondImagePlay)
                            if ((imageList[1] as FeedFileItem).thumbnail != null) {
                                imgObj = app.helpers.AppUtils.createBearerRequest(AppUtils.buildFileThumbnailUrl((imageList[1] as FeedFileItem).id,
                                        AppUtils.thumbnailPath((imageList[1] as FeedFileItem).thumbnail)))
                            }
                        }

                        // Each tile is square and half of the feed width after removing 25 dp of
                        // spacing. With a 1080 px feed width and density 3, 25 dp is 75 px, so
                        // each tile is (1080 - 75) / 2 = 502 px. That value is set as both the
                        // minimum and maximum width and height.
                        val lp = DialogClickListener.dpToPx(25f, binding.root.context)
                        val newWidth = ((imageArrayListWidth - lp.toInt()) / 2).toInt()
                        ViewUtils.gone(binding.imagesParentLayout.singleImageView)
                        ViewUtils.visible(binding.imagesParentLayout.twoImagesParentView)
                        ViewUtils.gone(binding.imagesParentLayout.threeImagesParentView)
                        ViewUtils.visible(binding.imagesParentLayout.firstImage)
                        binding.imagesParentLayout.firstImage.background = DrawableLoader.getDrawable(binding.root.context, R.drawable.album_detail_place_empty)
                        binding.imagesParentLayout.firstImage.maxWidth = newWidth
                        binding.imagesParentLayout.firstImage.minimumWidth = newWidth
                        binding.imagesParentLayout.firstImage.maxHeight = newWidth
                        binding.imagesParentLayout.firstImage.minimumHeight = newWidth
                        binding.imagesParentLayout.firstImage.scaleType = ImageView.ScaleType.CENTER_CROP
                        binding.imagesParentLayout.secondImage.maxWidth = newWidth
                        binding.imagesParentLayout.secondImage.minimumWidth = newWidth
                        binding.imagesParentLayout.secondImage.maxHeight = newWidth
                        binding.imagesParentLayout.secondImage.minimumHeight = newWidth
                        binding.imagesParentLayout.secondImage.scaleType = ImageView.ScaleType.CENTER_CROP
                        // Each tile shows the placeholder background and starts a load only when
                        // its request is non-null.
                        if(imgObj1 != null) (Glide.with(BaseApplication.instance)
                                .load(imgObj1).centerCrop().dontAnimate()).into(binding.imagesParentLayout.firstImage)
                        ViewUtils.visible(binding.imagesParentLayout.secondImage)
                        binding.imagesParentLayout.secondImage.background = DrawableLoader.getDrawable(binding.root.context, R.drawable.album_detail_place_empty)

                        if(imgObj != null) (Glide.with(BaseApplication.instance).load(imgObj).centerCrop().dontAnimate()).into(binding.imagesParentLayout.secondImage)
                    } else {
                        ViewUtils.gone(binding.imagesParentLayout.singleImageView)
                        ViewUtils.visible(binding.imagesParentLayout.threeImagesParentView)
                        ViewUtils.gone(binding.imagesParentLayout.twoImagesParentView)
                        var imgObj1: ImageUrl? = null
                        if(app.helpers.AppUtils.isValidString((imageList[0] as FeedFileItem).context) && (imageList[0] as FeedFileItem).context.contains("native_video")) {
                            ViewUtils.visible(binding.imagesParentLayout.firstImageofthreePlay)
                            if ((imageList[0] as FeedFileItem).thumbnail != null) {
                                imgObj1 = app.helpers.AppUtils.createBearerRequest((imageList[0] as FeedFileItem).thumbnail)
                            }
                        } else {
                            ViewUtils.gone(binding.imagesParentLayout.firstImageofthreePlay)
                            if ((imageList[0] as FeedFileItem).thumbnail != null) {
                                imgObj1 = app.helpers.AppUtils.createBearerRequest(AppUtils.buildFileThumbnailUrl((imageList[0] as FeedFileItem).id,
                                        AppUtils.thumbnailPath((imageList[0] as FeedFileItem).thumbnail)))
                            }
                        }
                        var imgObj2: ImageUrl? = null
                        if(app.helpers.AppUtils.isValidString((imageList[1] as FeedFileItem).context) && (imageList[1] as FeedFileItem).context.contains("native_video")) {
                            ViewUtils.visible(binding.imagesParentLayout.secondImageofthreePlay)
                            if ((imageList[1] as FeedFileItem).thumbnail != null) {
                                imgObj2 = app.helpers.AppUtils.createBearerRequest((imageList[1] as FeedFileItem).thumbnail)
                            }
                        } else {
                            ViewUtils.gone(binding.imagesParentLayout.secondImageofthreePlay)
                            if ((imageList[1] as FeedFileItem).thumbnail != null) {
                                imgObj2 = app.helpers.AppUtils.createBearerRequest(AppUtils.buildFileThumbnailUrl((imageList[1] as FeedFileItem).id,
                                        AppUtils.thumbnailPath((imageList[1] as FeedFileItem).thumbnail)))
                            }
                        }
                        var imgObj3: ImageUrl? = null
                        if(app.helpers.AppUtils.isValidString((imageList[2] as FeedFileItem).context) && (imageList[2] as FeedFileItem).context.contains("native_video")) {
                            ViewUtils.visible(binding.imagesParentLayout.thirdImagePlay)
                            if ((imageList[2] as FeedFileItem).thumbnail != null) {
                                imgObj3 = app.helpers.AppUtils.createBearerRequest((imageList[2] as FeedFileItem).thumbnail)
                            }
                        } else {
                            ViewUtils.gone(binding.imagesParentLayout.thirdImagePlay)
                            if ((imageList[2] as FeedFileItem).thumbnail != null) {
                                imgObj3 = app.helpers.AppUtils.createBearerRequest(AppUtils.buildFileThumbnailUrl((imageList[2] as FeedFileItem).id,
                                        AppUtils.thumbnailPath((imageList[2] as FeedFileItem).thumbnail)))
                            }
                        }
                        // Tiles are a third of the feed width after 30 dp of spacing, with the
                        // width first capped at AppUtils.maxFeedWidth. With 1080 px inside the cap
                        // and density 3, 30 dp is 90 px, so each tile is (1080 - 90) / 3 = 330 px.
                        // The count badge gets the same minimum size as a tile.
                        val lp = DialogClickListener.dpToPx(30f, binding.root.context)

                        val maxScreenWidth = AppUtils.maxFeedWidth
                        val feedWidth = if (imageArrayListWidth > maxScreenWidth) maxScreenWidth else imageArrayListWidth
                        val newWidth = ((feedWidth - lp.toInt()) / 3).toInt()

                        ViewUtils.visible(binding.imagesParentLayout.firstImageofthree)
                        binding.imagesParentLayout.firstImageofthree.background = DrawableLoader.getDrawable(binding.root.context, R.drawable.album_detail_place_empty)

                        binding.imagesParentLayout.firstImageofthree.maxWidth = newWidth
                        binding.imagesParentLayout.firstImageofthree.minimumWidth = newWidth
                        binding.imagesParentLayout.firstImageofthree.maxHeight = newWidth
                        binding.imagesParentLayout.firstImageofthree.minimumHeight = newWidth
                        binding.imagesParentLayout.firstImageofthree.scaleType = ImageView.ScaleType.CENTER_CROP

                        binding.imagesParentLayout.secondImageofthree.maxWidth = newWidth
                        binding.imagesParentLayout.secondImageofthree.minimumWidth = newWidth
                        binding.imagesParentLayout.secondImageofthree.maxHeight = newWidth
                        binding.imagesParentLayout.secondImageofthree.minimumHeight = newWidth
                        binding.imagesParentLayout.secondImageofthree.scaleType = ImageView.ScaleType.CENTER_CROP
                        binding.imagesParentLayout.thirdImage.maxWidth = newWidth
                        binding.imagesParentLayout.thirdImage.minimumWidth = newWidth
                        binding.imagesParentLayout.thirdImage.scaleType = ImageView.ScaleType.CENTER_CROP
                        binding.imagesParentLayout.thirdImage.maxHeight = newWidth
                        binding.imagesParentLayout.thirdImage.minimumHeight = newWidth
                        binding.imagesParentLayout.imageCount.minimumHeight = newWidth
                        binding.imagesParentLayout.imageCount.minimumWidth = newWidth
                        // These three loads add disallowHardwareConfig, which stops Glide from
                        // decoding them into hardware bitmaps.
                        if(imgObj1 != null) (Glide.with(BaseApplication.instance).load(imgObj1).centerCrop().disallowHardwareConfig().dontAnimate()).into(binding.imagesParentLayout.firstImageofthree)
                        ViewUtils.visible(binding.imagesParentLayout.secondImageofthree)
                        binding.imagesParentLayout.secondImageofthree.background = DrawableLoader.getDrawable(binding.root.context, R.drawable.album_detail_place_empty)

                        if(imgObj2 != null) (Glide.with(BaseApplication.instance).load(imgObj2).centerCrop().disallowHardwareConfig().dontAnimate()).into(binding.imagesParentLayout.secondImageofthree)
                        ViewUtils.visible(binding.imagesParentLayout.thirdImage)
                        binding.imagesParentLayout.thirdImage.background = DrawableLoader.getDrawable(binding.root.context, R.drawable.album_detail_place_empty)

                        if(imgObj3 != null) (Glide.with(BaseApplication.instance).load(imgObj3).centerCrop().disallowHardwareConfig().dontAnimate()).into(binding.imagesParentLayout.thirdImage)

                        // Images past the third are counted on the badge: five images show +2, and
                        // exactly three hide it.
                        if (imageList.size > 3) {
                            ViewUtils.visible(binding.imagesParentLayout.imageCount)
                            binding.imagesParentLayout.imageCount.text = "+" + (imageList.size - 3)
                        } else {
                            ViewUtils.gone(binding.imagesParentLayout.imageCount)
                        }
                    }

                    // Click listeners are attached to the slots of all three layouts whether or
                    // not they are visible. Each carries its index into imageList, so index 0
                    // opens the first image from any layout.
                    ThemeUtils.setImageClickListener(binding.imagesParentLayout.singleImageView, 0, imageList)
                    ThemeUtils.setImageClickListener(binding.imagesParentLayout.firstImage, 0, imageList)
                    ThemeUtils.setImageClickListener(binding.imagesParentLayout.firstImageofthree, 0, imageList)
                    ThemeUtils.setImageClickListener(binding.imagesParentLayout.secondImage, 1, imageList)
                    ThemeUtils.setImageClickListener(binding.imagesParentLayout.secondImageofthree, 1, imageList)
                    ThemeUtils.setImageClickListener(binding.imagesParentLayout.thirdImage, 2, imageList)
                } else {
                    // When no attachment is an image, the grid and each of its layouts are hidden.
                    ViewUtils.gone(binding.imagesParentLayout.root)
                    ViewUtils.gone(binding.imagesParentLayout.singleImageView)
                    ViewUtils.gone(binding.imagesParentLayout.threeImagesParentView)
                    ViewUtils.gone(binding.imagesParentLayout.twoImagesParentView)
                }

                // Non-image files are listed in a nested RecyclerView. A new FeedFileAdapter and
                // LinearLayoutManager are created on each bind, and validPostId is passed to the
                // adapter along with the list.
                if(fileList.size > 0) {
                    ViewUtils.visible(binding.fileParentLayout.root)
                    val fileAdapter = FeedFileAdapter(fileList, validPostId, 0)
                    binding.fileParentLayout.filesRecyclerView.setHasFixedSize(true)
                    val layoutManager = LinearLayoutManager(binding.root.context)
                    binding.fileParentLayout.filesRecyclerView.layoutManager = layoutManager
                    binding.fileParentLayout.filesRecyclerView.itemAnimator = DefaultItemAnimator()
                    binding.fileParentLayout.filesRecyclerView.adapter = fileAdapter
                } else {
                    ViewUtils.gone(binding.fileParentLayout.root)
                }
            } else {
                // With no attachments at all, both the file list and every part of the image grid
                // are hidden.
                ViewUtils.gone(binding.fileParentLayout.root)
                ViewUtils.gone(binding.imagesParentLayout.root)
                ViewUtils.gone(binding.imagesParentLayout.singleImageView)
                ViewUtils.gone(binding.imagesParentLayout.threeImagesParentView)
                ViewUtils.gone(binding.imagesParentLayout.twoImagesParentView)
            }
            // Comment taps go through FeedItemClickListener, which receives this holder, the item,
            // its section and the fragment callback. The more options button reports item to
            // postCallback.
            this.binding.commentLayout.setOnClickListener(FeedItemClickListener(1, this, item, feedComingFrom, feedCallback))
            this.binding.moreOptions.setOnClickListener {
                postCallback.onPostOptionClicked(2, item, -1)
            }

            // The recipients label, the avatar container and the awarded people text all lead to
            // onRecognitionPeopleClicked with the same item.
            this.binding.rewardLayout.recognitionPeople.setOnClickListener { onRecognitionPeopleClicked(item) }
            this.binding.rewardLayout.peopleContainer.setOnClickListener { onRecognitionPeopleClicked(item) }
            this.binding.awardedPeopleText.setOnClickListener { onRecognitionPeopleClicked(item) }

            // For a post with a null or empty id, a postStatus containing postfailed shows the
            // failure banner and disables post actions. The message is comment-specific when the
            // row is in the CONTENT section, and post-specific otherwise.
            if (item.id.isNullOrEmpty()) {
                if ((item.postStatus != null) && item.postStatus.contains("postfailed")) {
                    ViewUtils.visible(this.binding.layoutCommentFailed)
                    ThemeUtils.setPostActionsEnabled(this.binding, false)
                    if (feedComingFrom === Section.CONTENT) {
                        this.binding.failedMessage.text = this.context.resources.getString(R.string.feed_composed_comment_failed)
                    } else {
                        this.binding.failedMessage.text = this.context.resources.getString(R.string.feed_composed_post_failed)
                    }
                } else {
                    // A status containing uploaded re-enables the actions and hides the banner.
                    // Any other status hides the banner and leaves the actions as they were before
                    // this call.
                    if ((item.postStatus != null) && item.postStatus.contains("uploaded")) {
                        ThemeUtils.setPostActionsEnabled(this.binding, true)
                        ViewUtils.gone(this.binding.layoutCommentFailed)
                    } else {
                        ViewUtils.gone(this.binding.layoutCommentFailed)
                    }
                }
            } else {
                // A post with an id never shows the failure banner. A status containing uploaded
                // again re-enables the actions.
                if ((item.postStatus != null) && item.postStatus.contains("uploaded")) {
                    ThemeUtils.setPostActionsEnabled(this.binding, true)
                    ViewUtils.gone(this.binding.layoutCommentFailed)
                } else {
                    ViewUtils.gone(this.binding.layoutCommentFailed)
                }
            }
            // viewGroup2 is hidden on every bind, and the award labels are bound after all other
            // sections.
            ViewUtils.gone(this.binding.viewGroup2)
            bindAwardLabels(item.awardDetail)
    }

    /**
     * Chooses by recipient count. More than one recipient opens a list sheet, exactly one opens
     * that person's profile, and a null or empty list does nothing.
     */
    internal fun onRecognitionPeopleClicked(feedItem: FeedItem) {

            var names: ArrayList<String>? = null
            if (feedItem.recognitionAwardedTo != null && feedItem.recognitionAwardedTo.size > 1) {
                // peopleIds are collected in list order, with null ids replaced by an empty
                // string, so the list holds one entry per recipient.
                names = ArrayList()
                for (awardedTo in feedItem.recognitionAwardedTo) {
                    names.add(awardedTo.peopleId ?: "")
                }
                // The sheet receives award_detail and the id list under data. Showing it requires
                // the row's context to be an AppCompatActivity; otherwise the cast throws
                // ClassCastException.
                val recognitionPeopleListBottomSheetDialog = RecognitionPeopleListBottomSheetDialog()
                val bundle = Bundle()
                bundle.putParcelable("award_detail", feedItem.awardDetail)
                bundle.putStringArrayList("data", names)
                recognitionPeopleListBottomSheetDialog.arguments = bundle
                recognitionPeopleListBottomSheetDialog.show((context as AppCompatActivity).supportFragmentManager, "RecognitionPeopleListBottomSheetDialog")
            } else if (feedItem.recognitionAwardedTo != null && feedItem.recognitionAwardedTo.size == 1) {
                ThemeUtils.openProfile(context, feedItem.recognitionAwardedTo[0].peopleId ?: "")
            }
    }

    /**
     * Builds the flex label list from awardDetail: selected company values first, then expertise
     * items, skipping either list if it is null. A null awardDetail leaves the labels untouched.
     * The holder registers itself as the click callback before the items are set with
     * LabelStyle.current(), so taps reach flexItemClicked.
     */
    fun bindAwardLabels(awardDetail: AwardDetail?) {

            awardDetail?.let {
                val awardLabelsList: ArrayList<Any> = ArrayList()
                val expertise: ArrayList<ExpertiseItem>? = awardDetail.expertiseItems
                val dorlaZa: ArrayList<CompanyValueItem>? = awardDetail.selectedDorlaZa
                if (dorlaZa != null) {
                    awardLabelsList.addAll(dorlaZa)
                }
                if (expertise != null) {
                    awardLabelsList.addAll(expertise)
                }
                binding.rewardLayout.flexLabels.setFlexLabelClickCallback(this)
                binding.rewardLayout.flexLabels.setItems(awardLabelsList, LabelStyle.current())
            }
    }

    companion object {
        val DEFAULT_FLAGS = 0
    }
}
