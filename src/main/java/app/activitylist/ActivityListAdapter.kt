/*
 * Binds recognition activity items into rows through a ListAdapter. Its diff matches items by id
 * and treats their contents as changed unless the very same object is submitted again. Cheer state
 * is kept locally as a set of item ids: a tap flips the id's membership, reports the new value to
 * the callback and rebinds the row to swap its label. Taps on the giver and on comment are
 * forwarded to the callback.
 */
package app.activitylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.feed.ExpandableTextHelper
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.simpplr.cb.softbanksbgi.R

/**
 * Recognition activity rows: giver and recipients, the message (HTML, cut to the helper's lines)
 * and cheer and comment controls that call [callback]; tapping the giver opens the profile.
 */
class ActivityListAdapter(val callback: IActivityListCallback, val helper: ExpandableTextHelper) :
    ListAdapter<ActivityItem, ActivityListAdapter.Holder>(Diff) {
    /**
     * Holds only ids cheered through this adapter. It starts empty, so items cheered elsewhere
     * show the plain label. Items with a null id all share the empty-string key.
     */
    private val cheered = HashSet<String>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val giver: TextView = view.findViewById(R.id.k9_giver)
        val message: TextView = view.findViewById(R.id.k9_message)
        val cheer: TextView = view.findViewById(R.id.k9_cheer)
        val comment: TextView = view.findViewById(R.id.k9_comment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.k9_activity_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val names = item.recipients.orEmpty().joinToString(", ") { it.name.orEmpty() }
        // With recipients A and B and giver G, the row reads "G → A, B". With no recipients, only
        // the giver's name shows.
        holder.giver.text = if (names.isEmpty()) item.giver?.name.orEmpty() else "${item.giver?.name.orEmpty()} → $names"
        holder.giver.setOnClickListener { item.giver?.peopleId?.let(callback::openProfileScreen) }
        holder.message.text = HtmlCompat.fromHtml(item.message.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        holder.message.maxLines = helper.maxLines
        val id = item.id.orEmpty()
        holder.cheer.setText(if (id in cheered) R.string.k9_cheered else R.string.k9_cheer)
        holder.cheer.setOnClickListener {
            val value = id !in cheered
            if (value) cheered.add(id) else cheered.remove(id)
            callback.cheer(item, value)
            // Uses the holder's current position rather than the bound one, so the right row
            // redraws after the list has shifted.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        holder.comment.setOnClickListener { callback.comment(item) }
    }

    object Diff : DiffUtil.ItemCallback<ActivityItem>() {
        override fun areItemsTheSame(a: ActivityItem, b: ActivityItem) = a.id == b.id
        override fun areContentsTheSame(a: ActivityItem, b: ActivityItem) = a === b
    }
}
