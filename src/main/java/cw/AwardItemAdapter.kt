/*
 * Shows awards as text rows labelled with name and count, the selected one bold and marked
 * selected; submitItems swaps the whole list and redraws every row, and a tap passes the row's
 * adapter position to the callback.
 */
package cw

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.simpplr.cb.softbanksbgi.R

/** The strip of a person's awards, each with its count; the selected one in bold. A tap goes to [onSelected]. */
class AwardItemAdapter(private val onSelected: (Int) -> Unit) : RecyclerView.Adapter<AwardItemAdapter.Holder>() {
    private var items: List<AwardItem> = emptyList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun submitItems(awards: List<AwardItem>) {
        items = awards
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.recognition_award_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val award = items[position]
        // Example: an award named Gold with count 3 reads "Gold (3)".
        holder.text.text = "${award.awardName} (${award.count})"
        holder.text.setTypeface(null, if (award.selected) Typeface.BOLD else Typeface.NORMAL)
        holder.text.isSelected = award.selected
        // The position is read at tap time, so it stays right after rows move; it is NO_POSITION
        // (-1) while the row is being removed.
        holder.text.setOnClickListener { onSelected(holder.bindingAdapterPosition) }
    }
}
