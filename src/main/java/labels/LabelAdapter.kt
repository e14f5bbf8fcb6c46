/*
 * Shows a copy of whatever list setItems is given, one padded TextView per entry, built in code. A
 * MentionData row shows "#" plus its name when its listType is "topics", otherwise "@" plus its
 * name. Any other entry shows its toString, and only MentionData rows pass a tap to the listener.
 */
package labels

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.views.MentionClickListener
import model.MentionData

/** A list of labels: mention and topic suggestions ("@name", "#topic") or plain texts; tapping a suggestion picks it. */
class LabelAdapter(private val listener: MentionClickListener<MentionData>?) : RecyclerView.Adapter<LabelAdapter.LabelHolder>() {
    /**
     * A copy of setItems' argument, so changes to the caller's list appear only when setItems runs
     * again.
     */
    private val items = ArrayList<Any?>()

    class LabelHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    fun setItems(list: List<*>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder {
        // 12 dp in pixels: at density 2 this gives 24 px on the sides and 12 px above and below.
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        return LabelHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad / 2, pad, pad / 2)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        })
    }

    override fun onBindViewHolder(holder: LabelHolder, position: Int) {
        val item = items[position]
        holder.label.text = if (item is MentionData) (if (item.listType == "topics") "#" else "@") + item.name else item?.toString()
        holder.label.setOnClickListener { if (item is MentionData) listener?.setSelectedMention(item) }
    }
}
