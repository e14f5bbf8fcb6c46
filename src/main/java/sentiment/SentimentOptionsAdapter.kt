/*
 * Shows each answer label of a sentiment question as a plain padded TextView row built in code,
 * with no layout file. setOptions swaps in the whole label array and redraws, and a tap wraps the
 * row's label and current position into a SentimentOptions for the listener.
 */
package sentiment

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import com.oblalin.aurora.sfcore.contentdetail.models.sentiment.SentimentOptions
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

/** The answers of a content's sentiment question ([kind] tells the screens apart); a tap hands the answer to [listener]. */
class SentimentOptionsAdapter(private val listener: IRecyclerViewClickListener<ISearchBaseModel>, val kind: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var options: Array<String> = emptyArray()

    fun setOptions(labels: Array<String>) {
        options = labels
        notifyDataSetChanged()
    }

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Converts 12dp to pixels and truncates: at density 2.0 this gives 24 px on every side.
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        val text = TextView(parent.context).apply {
            setPadding(pad, pad, pad, pad)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val label = options[position]
        (holder.itemView as TextView).text = label
        // Reads the position at tap time, not bind time, so it stays right after rows move; it is
        // NO_POSITION if the row is no longer bound.
        holder.itemView.setOnClickListener { listener.onItemClick(SentimentOptions(label, holder.bindingAdapterPosition)) }
    }
}
