/*
 * Lists recurring awards as plain text rows. setItems replaces the whole list and redraws every
 * row.
 */
package app.activitylist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbacks.AwardCallback
import com.oblalin.aurora.commons.model.recognition.AwardItem

/** A profile's recurring awards, one row each with its name and count. */
class RecurringAwardsAdapter(val context: Context, val callback: AwardCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<AwardItem>()

    /**
     * An empty list clears the rows. The items are copied into the adapter's own list, so later
     * changes to the passed list don't show until setItems is called again.
     */
    fun setItems(awards: List<AwardItem>) {
        items.clear()
        items.addAll(awards)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    /**
     * A null award name shows as " (count)", for example " (2)".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = "${items[position].awardName.orEmpty()} (${items[position].count})"
    }

    override fun getItemCount() = items.size
}
