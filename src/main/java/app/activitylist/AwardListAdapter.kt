/*
 * Shows either awards or company values as single text rows, and each setter either replaces or
 * appends. Company values are also kept in values, so that a tap in type 1 can hand the tapped
 * item to the callback. Awards keep only their row text.
 */
package app.activitylist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbacks.AwardCallback
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition.AwardItem

/** A profile's awards (type 0) or company values (type 1), one row each with its name and count. */
class AwardListAdapter(val context: Context, val callback: AwardCallback, val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val rows = ArrayList<String>()
    private val values = ArrayList<CompanyValueItem>()

    /**
     * Each award becomes "name (count)", for example "Spot award (3)". A null name gives " (3)".
     */
    fun setAwards(awards: List<AwardItem>, append: Boolean) =
        setRows(awards.map { "${it.awardName.orEmpty()} (${it.count})" }, append)

    /**
     * values and rows are cleared and appended together, which keeps their indices aligned for the
     * click lookup by position.
     */
    fun setDorlaZa(values: List<CompanyValueItem>, append: Boolean) {
        if (!append) this.values.clear()
        this.values.addAll(values)
        setRows(values.map { it.name.orEmpty() }, append)
    }

    private fun setRows(items: List<String>, append: Boolean) {
        if (!append) rows.clear()
        rows.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = rows[position]
        // A company value opens the person's recognitions for it.
        if (type == 1) holder.itemView.setOnClickListener { callback.onCompanyValueClick(values[holder.bindingAdapterPosition]) }
    }

    override fun getItemCount() = rows.size
}
