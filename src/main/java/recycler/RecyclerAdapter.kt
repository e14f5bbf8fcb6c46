/*
 * Shows items as plain text rows built in code, with no layout file. setItems replaces the whole
 * list and redraws every row. Each row shows a QuestionItem's title, falls back to the item's
 * toString when that is not a QuestionItem or the title is null, and shows empty text for a null
 * item. A tap passes the row's item, whatever its type, to the callback.
 */
package recycler

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.question.QuestionItem
import questions.DeleteAdapterCallback

/** The questions of a delete sheet, one title per row; a tap goes to [callback]. [bold] sets the titles in bold, [divided] draws a line under each row. */
class RecyclerAdapter(private val callback: DeleteAdapterCallback, private val bold: Boolean, private val divided: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<Any?>()

    /**
     * Copies the caller's list, so later changes to it show only after setItems is called again.
     */
    fun setItems(list: List<*>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Turns 12 dp into pixels, e.g. 36 px at density 3.0.
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        val row = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, pad, 0, pad)
            setTextColor(0xFF1C1C1E.toInt())
            if (bold) setTypeface(typeface, android.graphics.Typeface.BOLD)
            if (divided) background = android.graphics.drawable.InsetDrawable(android.graphics.drawable.ColorDrawable(0xFFE5E5EA.toInt()), 0, 0, 0, -1)
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = (item as? QuestionItem)?.title ?: item?.toString() ?: ""
        // Set on every bind, replacing the listener left from the row's previous item.
        holder.itemView.setOnClickListener { callback.onItemClick(item) }
    }
}
