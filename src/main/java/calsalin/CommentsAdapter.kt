/*
 * Shows comment items in a RecyclerView, inflating each row through data binding and filling it in
 * onBindViewHolder. The comments list is the only backing store: setData passes the new items to
 * updateComments, which diffs them against the list, replaces its contents and dispatches the
 * changes. Each bound row gets the shared image loader, the item, the activity callback and an
 * expandable HTML message. It also gets two CommentClickListener instances that route taps back to
 * callback.
 */
package calsalin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.application.BaseApplication
import app.dialogs.AppUtils
import app.pelradex.MediaLoader
import app.binding.CommentItemBinding
import app.feed.ExpandableTextHelper
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import diff.ListDiffCallback
import ui.UiUtils

class CommentsAdapter(val callback: PeerAwardDetailActivity, val expandCollapseTextView : ExpandableTextHelper) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter<Any?> {
    /**
     * Replaced in place by updateComments; getItemCount and onBindViewHolder read it directly.
     */
    val comments: ArrayList<CommentItem> = ArrayList()

    init {
        // Building the Picasso instance with the OkHttp downloader
        val context: Context = BaseApplication.instance
            ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = context.applicationContext
        val downloader = OkHttp3Downloader(AppUtils.createHttpClient())
        val cache = LruCache(applicationContext)
        Picasso.Builder(applicationContext).downloader(downloader).memoryCache(cache).build().shutdown()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = comments.get(position)
            item?.let {
                (holder as CommentViewHolder).binding.apply {
                    // Setting the Picasso instance on the binding
                    val bindingImpl = this as CommentItemBinding
                    // Assigns the shared loader, then marks the binding dirty and requests a
                    // rebind so the new loader is applied on the next binding pass.
                    bindingImpl.mImageLoader = MediaLoader.picasso
                    synchronized(bindingImpl) {
                        bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 4L
                    }
                    bindingImpl.notifyPropertyChanged(146)
                    bindingImpl.requestRebind()
                    setItem(it)
                    setCallback(this@CommentsAdapter.callback)
                    //  Binding comment textview as an expanded collapsed textview
                    item.message?.let { message ->
                        val spannedHtml = UiUtils.formatHtml(message)
                        // The message is converted from HTML first; the helper receives the row's
                        // own context, the see-more label and the spanned text.
                        expandCollapseTextView.applyText(holder.binding.txtPeopleMessage.getContext(), holder.binding.txtPeopleMessage , 3,
                            holder.binding.txtPeopleMessage.getContext().getString(R.string.common_see_more),
                            true, spannedHtml
                        )
                    }
                }
                // Setting click listeners for like/unlike button and the 3 dot icon
                holder.binding.txtLike.setOnClickListener(CommentClickListener(this,item,holder,0))
                // Flag 0 selects the like action and 1 selects more options in
                // CommentClickListener; new listeners are created on every bind, so each one
                // captures the item currently shown.
                holder.binding.moreOptionsButton.setOnClickListener(CommentClickListener(this,item,holder,1))
            }
        }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflated binding is cast to CommentItemBinding, and the cast throws if the layout
        // yields another binding class.
        val commentBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
            R.layout.award_comments_row, parent, false, null) as CommentItemBinding
        return CommentViewHolder(commentBinding)
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    override fun setData(data: Any?) {
        // Unchecked cast: a null value or a value that is not an ArrayList throws here instead of
        // clearing the list.
        updateComments(data as ArrayList<CommentItem>)
    }

    fun updateComments(newItems: ArrayList<CommentItem>) {
        // The diff is computed before comments is cleared, so it compares the old contents with
        // newItems; dispatching after addAll lets RecyclerView read the new count.
        val diffResult = UiUtils.calculateDiff(ListDiffCallback(comments, newItems, 3))
        comments.clear()
        comments.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }
}
