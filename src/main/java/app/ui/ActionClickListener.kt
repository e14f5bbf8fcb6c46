/*
 * Handles clicks for several unrelated views through one listener: the integer type picks a
 * branch, and that branch casts the four untyped slots to the types it needs. Type 0 closes an
 * attachment dialog and reports option 13 or 15. Types 1 and 4 pass a like click to
 * helpers.ThemeUtils.handleLikeClick. Type 2 opens a skip-award dialog, type 3 opens a people list
 * or a single profile, and type 6 toggles a like after logging an analytics event. Type 5 and
 * every other value copy text to the clipboard. Each slot must hold the type its branch casts to,
 * or the click throws.
 */
package app.ui

import analytics.AnalyticsTracker
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.application.BaseApplication
import awards.AwardDelegateListener
import awards.AwardDelegateViewHolder
import com.simpplr.cb.softbanksbgi.R
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.model.feed.FeedItem as FeedPostItem
import com.oblalin.aurora.sfcore.navigation_drawer.feed.MembershipClickListener as AwardSkipCallback
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedAdapter
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.model.feed.FeedPostRequest
import com.oblalin.aurora.zeus.navigation_drawer.FeedListener
import app.util2.AppUiHelper
import app.events.TrackingEvent
import app.feed.Section as FeedComingFrom
import app.feed.viewholder.FeedContentViewHolder
import helpers.ThemeUtils
import likeholders.FeedLikeViewHolder
import strings.StringUtils
import org.json.JSONObject
import app.scopes.ViewModelScopes
import util.AppUtils
import app.dialogs.FeedEntryPoint
import network.NetworkUtils
import app.feed.viewholder.FeedContentViewHolder as FeedPostViewHolder
import kotlin.jvm.internal.Ref

// type selects the action; the meaning of the four values depends on it
class ActionClickListener (val type: Int,
                           val first: Any?,
                           val second: Any?,
                           val third: Any?,
                           val fourth: Any?
                           ) : View.OnClickListener {
    /**
     * The casts are checked only here, at click time, so a wrongly built listener fails on its
     * first click and not when it is created.
     */
    override fun onClick(v: View?) {
        when(type)
        {
            0 -> {
                // The nullable cast lets this slot be null, and that null goes straight to
                // hideKeyboard.
                val input = first as EditText?
                val alertDialog = second as AlertDialog
                // Because the flag is a Ref, its value is read at click time, so the holder can
                // change it after the listener is created.
                val isNativeVideoEnabled = third as Ref.BooleanRef
                val callback = fourth as IAttachmentDialogCallback
                AppUtils.hideKeyboard(input)
                alertDialog.dismiss()
                // A true flag sends option 13 and a false flag sends option 15, both after the
                // dialog has been dismissed.
                if (isNativeVideoEnabled.element) {
                    callback.onClickOfAttachmentOptionItem(13)
                } else {
                    callback.onClickOfAttachmentOptionItem(15)
                }
            }
            1 -> {
                val holder = first as FeedContentViewHolder
                val item = second as FeedPostItem
                val feedComingFrom = third as FeedComingFrom
                val feedCallback = fourth as FeedAdapter.FeedListener
                // The position is read at click time, so it follows later moves in the adapter;
                // RecyclerView reports NO_POSITION (-1) for a holder that is no longer bound.
                val position = holder.bindingAdapterPosition
                val context = holder.context
                val binding = holder.binding
                ThemeUtils.handleLikeClick(position, context, item, binding.ivLike, feedComingFrom, feedCallback, binding.likeCount)
            }
            2 -> {
                val item = first as DelegateItem
                val awardName = second as String
                val holder = third as AwardDelegateViewHolder
                val listener = fourth as AwardDelegateListener
                val frequency = item.frequency
                // A null text becomes an empty string, so the dialog always gets a non-null award
                // text.
                val awardText = holder.binding.awardText.text?.toString() ?: ""
                val context = holder.binding.root.context
                // The skip callback is built with type 2 and carries both the listener and the
                // delegate item.
                AppUiHelper.showSkipAwardDialog(context, AwardSkipCallback(2, listener, item), frequency, awardName, awardText)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val sortedPeopleList = second as ArrayList<PeopleItem?>
                val item = third as ActivityItem
                val context = fourth as Context
                val award = item.award
                // Two or more people open a bottom sheet listing all their ids. Exactly one person
                // opens that profile directly. An empty list does nothing.
                if (sortedPeopleList.size > 1) {
                    val peopleIds = ArrayList<String>()
                    for (people in sortedPeopleList) {
                        // A null entry or null id is stored as an empty string, so the id list
                        // stays the same length as the people list.
                        peopleIds.add(people?.peopleId ?: "")
                    }
                    val fragment = RecognitionPeopleListBottomSheetDialog()
                    val bundle = Bundle()
                    bundle.putParcelable("award_detail", award)
                    bundle.putStringArrayList("data", peopleIds)
                    fragment.arguments = bundle
                    // The context must be an AppCompatActivity to reach its fragment manager; any
                    // other Context makes this cast throw.
                    fragment.show((context as AppCompatActivity).supportFragmentManager, "RecognitionPeopleListBottomSheetDialog")
                } else if (sortedPeopleList.size == 1) {
                    val people = sortedPeopleList[0]
                    // The profile is opened through theme.ThemeUtils, not the imported
                    // helpers.ThemeUtils used for likes.
                    theme.ThemeUtils.openProfile(context, people?.peopleId ?: "")
                }
            }
            4 -> {
                val holder = first as FeedLikeViewHolder
                val item = second as FeedPostItem
                val feedComingFrom = third as FeedComingFrom
                val feedCallback = fourth as FeedAdapter.FeedListener
                val position = holder.bindingAdapterPosition
                val context = holder.context
                val binding = holder.binding
                ThemeUtils.handleLikeClick(position, context, item, binding.ivLike, feedComingFrom, feedCallback, binding.likeCount)
            }
            5 -> {
                // This branch reads only slots two to four and does exactly what the else branch
                // does.
                val context = second as Context
                val value = third as String
                val balloon = fourth as Balloon
                copyToClipboard(context, value, balloon)
            }
            6 -> {
                val holder = first as FeedPostViewHolder
                val item = second as FeedPostRequest
                val feedComingFrom = third as FeedEntryPoint
                val feedCallback = fourth as FeedListener
                val position = holder.bindingAdapterPosition
                val context = holder.context
                val binding = holder.binding
                val likeImage = binding.ivLike
                val likeCountTextView = binding.likeCount
                // When offline, the like logic is skipped and control falls to the network error
                // check below.
                if (NetworkUtils.isNetworkAvailable()) {
                    val id = item.id
                    // An empty id, or a like request already in progress for this item, makes the
                    // click do nothing.
                    if (id.isNotEmpty() && !item.isLikeUnlikeApiCallExecuting) {
                        val postId = item.id
                        // A tag containing "likedempty" means the post is not yet liked, so this
                        // click likes it. For example, that tag gives action "like"; any other tag
                        // gives "unlike".
                        val isLike = likeImage.tag.toString().contains("likedempty")
                        val data = JSONObject()
                        // If a put fails, the exception is reported and the event is still logged
                        // with whatever fields were added.
                        try {
                            // Only the CONTENT entry point is logged as "comment"; every other
                            // entry point is logged as "post".
                            val postType = if (feedComingFrom == FeedEntryPoint.CONTENT) "comment" else "post"
                            data.put("post_id", postId)
                            data.put("post_type", postType)
                            data.put("action", if (isLike) "like" else "unlike")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ViewModelScopes.reportException(e)
                        }
                        AnalyticsTracker.logEvent(TrackingEvent.postLike, data)
                        // The tag is checked again to pick like (true) or unlike (false). Both
                        // paths return, so the offline error below is never reached once a change
                        // is applied.
                        if (likeImage.tag.toString().contains("likedempty")) {
                            ViewModelScopes.applyLikeChange(position, item, true, feedComingFrom, feedCallback, context, likeCountTextView, likeImage)
                            return
                        }
                        ViewModelScopes.applyLikeChange(position, item, false, feedComingFrom, feedCallback, context, likeCountTextView, likeImage)
                        return
                    }
                }
                // The network state is checked again, and the error is shown only if the context
                // is a NetworkActivity.
                if (!NetworkUtils.isNetworkAvailable() && context is NetworkActivity) {
                    StringUtils.showNetworkError("ERROR_INTERNETCONNECTION", context)
                }
            }
            else -> {
                val context = second as Context
                val value = third as String
                val balloon = fourth as Balloon
                copyToClipboard(context, value, balloon)
            }
        }
    }

    /**
     * The clipboard comes from the application context while the toast uses the given context; the
     * balloon is dismissed last, after the toast is shown.
     */
    private fun copyToClipboard(context: Context, value: String, balloon: Balloon) {
        val clipboard = BaseApplication.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = value
        Toast.makeText(context, context.resources.getString(R.string.MyUtility_copy_to_clipboard), Toast.LENGTH_SHORT).show()
        balloon.dismiss()
    }
}
