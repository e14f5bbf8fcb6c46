/*
 * Fills a RecyclerView with one of three row kinds chosen once at construction: feedback result
 * rows and sentiment result rows built through data binding, or profile field rows. Both create
 * and bind branch on the viewType field, not on RecyclerView's per-row type, so all rows in one
 * adapter share a layout and every element of items must be the class that kind expects. Result
 * rows push their item into the binding, get a bordered background when isYourResponse is true,
 * and tint the progress bar with the item's color.
 */
package feedback.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.b
import androidx.recyclerview.widget.RecyclerView

import app.binding.SentimentFeedbackResultViewBinding
import app.feed.ViewUtils
import app.settings.SettingsStore

import bindings.FeedbackResultViewBinding
import bindings.FeedbackResultViewBindingImpl

import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.sentiment.SentimentModel
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileSocialAdapter.ItemClick

import fields.ProfileField

import model.FeedbackResultModel

import profile.ProfileFieldClickListener
import profile.ProfileFieldViewHolder

import sentiment.SentimentViewHolder

import session.SessionManager


class FeedbackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: feedback results, 1: sentiment results, 2: profile fields
    @JvmField val viewType: Int
    /**
     * Elements are cast at bind time, to FeedbackResultModel for 0, SentimentModel for 1 and
     * ProfileField otherwise; an element of another class throws ClassCastException.
     */
    @JvmField val items: ArrayList<*>
    /**
     * Holds the FragmentActivity from the first constructor or the ItemClick from the second. Kinds 0 and 1
     * cast it to Context, so they need the first constructor with a Context here.
     */
    @JvmField val context: Any

    /**
     * Accepts any viewType, and kinds 0 and 1 need this constructor because only it stores a
     * Context.
     */
    constructor(viewType: Int, context: FragmentActivity, items: ArrayList<*>) {
        this.viewType = viewType
        this.items = items
        this.context = context
    }

    /**
     * Always builds a profile field adapter (kind 2) and stores the click handler in context.
     */
    constructor(click: ItemClick, items: ArrayList<*>) {
        this.viewType = 2
        this.items = items
        this.context = click
    }

    /**
     * The viewType parameter is RecyclerView's per-row type and is ignored here, because the row
     * kind comes from the field.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                // attachToParent is false because RecyclerView adds the row view itself during
                // layout.
                val searchFeedbackResult = DataBindingUtil.inflate<FeedbackResultViewBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.sf_feedback_result_view,
                    parent, false, null
                ) as FeedbackResultViewBinding
                return FeedbackResultViewHolder(searchFeedbackResult)
            }
            1 -> {
                val sentimentFeedbackResult = DataBindingUtil.inflate<SentimentFeedbackResultViewBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.sentiment_feedback_result_view,
                    parent, false, null
                ) as SentimentFeedbackResultViewBinding
                return SentimentViewHolder(sentimentFeedbackResult)
            }
        }
        // Any kind other than 0 or 1 lands here, and parent must be a RecyclerView or the cast
        // throws.
        return ProfileFieldViewHolder(
            (parent as RecyclerView).b(
                R.layout.profile_redesign_profilefields_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val item = items[position] as FeedbackResultModel
                val binding = (holder as FeedbackResultViewHolder).binding as FeedbackResultViewBindingImpl
                // set the item on the binding and mark it dirty
                binding.item = item
                // The dirty bit is ORed in while holding the binding's monitor, so bits already
                // set are kept. requestRebind then schedules the binding to run again with the new
                // item.
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 1L
                }
                binding.notifyPropertyChanged(116)
                binding.requestRebind()
                // Your own response gets a rounded white box: eight radii, two per corner, all
                // equal to dp_4 in pixels, with a 5-pixel stroke in the brand color.
                if ((items[position] as FeedbackResultModel).isYourResponse()) {
                    val drawable = GradientDrawable()
                    val value = (context as Context).resources.getDimension(R.dimen.dp_4)
                    drawable.shape = GradientDrawable.RECTANGLE
                    drawable.cornerRadii = floatArrayOf(
                        value,
                        value,
                        value,
                        value,
                        value,
                        value,
                        value,
                        value
                    )
                    drawable.setColor((context as Context).getColor(R.color.white))
                    drawable.setStroke(5, SessionManager.getBrandColor())
                    holder.binding.container.background = drawable
                } else {
                    // Clearing the background matters because holders are recycled, and a row
                    // reused from one of your responses would otherwise keep its border.
                    holder.binding.container.background = null
                }

                // The model's getColor() gives a color resource id, resolved here. SRC_IN keeps
                // the bar's shape and replaces its color.
                holder.binding.progressBar.progressDrawable.setColorFilter(
                    PorterDuffColorFilter((context as Context).getColor((items[position] as FeedbackResultModel).getColor()),
                        PorterDuff.Mode.SRC_IN))
            }
            1 -> {
                bindSentimentHolder(holder, position)
            }

            else -> {
                holder as ProfileFieldViewHolder
                // A null element leaves the holder as it was.
                val item = items[position] as ProfileField?
                item?.let { profileField ->
                    holder.label.text = profileField.getLabel()
                    val value = profileField.getValue()
                    holder.value.also {
                        it.text = value
                        it.setTextColor(SettingsStore.getBrandColor())
                    }
                    // Both listeners receive the position from bind time, and the last argument is
                    // 0 for the action view and 1 for the value view.
                    holder.action.setOnClickListener(ProfileFieldClickListener(this, position, 0))
                    holder.value.setOnClickListener(ProfileFieldClickListener(this, position, 1))
                }
            }
        }
    }

    /**
     * Follows the same steps as kind 0, and also shows the view in holder.binding for your own
     * response and hides it otherwise.
     */
    private fun bindSentimentHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position] as SentimentModel
        val binding = (holder as SentimentViewHolder).binding as SentimentFeedbackResultViewBinding
        // set the item on the binding and mark it dirty
        binding.item = model
        synchronized(binding) {
            binding.dirtyFlags = binding.dirtyFlags or 1L
        }
        binding.notifyPropertyChanged(116)
        binding.requestRebind()
        if ((items[position] as SentimentModel).isYourResponse()) {
            val drawable = GradientDrawable()
            val value = (context as Context).resources.getDimension(R.dimen.dp_4)
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadii = floatArrayOf(
                value,
                value,
                value,
                value,
                value,
                value,
                value,
                value
            )
            drawable.setColor((context as Context).getColor(R.color.white))
            drawable.setStroke(5, SettingsStore.getBrandColor())
            holder.binding.container.background = drawable
            ViewUtils.show(holder.binding.view)
        } else {
            holder.binding.container.background = null
            ViewUtils.hide(holder.binding.view)
        }

        holder.binding.progressBar.progressDrawable.setColorFilter(
            PorterDuffColorFilter(
                (context as Context).getColor(
                    (items[position] as SentimentModel).getColor()
                ), PorterDuff.Mode.SRC_IN
            )
        )
        // This runs after the branch above. For example, a last item that is not your response is
        // first hidden by the else branch and then shown again here.
        if (model.isLastElement()) {
            ViewUtils.show(holder.binding.view)
        }
    }

    override fun getItemCount(): Int {
        // Every kind returns items.size.
        var size: Int = items.size
        when (viewType) {
            0 -> {
                size = items.size
            }

        }
        return size
    }
}
