/*
 * Binds a mixed list into a recycler where every row is one text view whose text is chosen by the
 * item's class. setItems replaces the whole list, and a tap passes the row's item back to the
 * callback.
 */
package tiles

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.database.core.tables.ContentEntity as CoreContent
import com.oblalin.aurora.commons.database.zeus.tables.ContentEntity as ZeusContent

/** The items of a home tile, one titled row each (a tile's "show more" entry shows its label); a tap hands the item to [callback]. */
open class ItemRowAdapter(val callback: IRecyclerViewClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Accepts any type or null; an unknown type shows its toString, and a null item shows no text.
     */
    val items = ArrayList<Any?>()

    open fun setItems(list: List<Any?>) {
        items.clear()
        items.addAll(list)
        // Redraws every row because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.m2_home_tile_item, parent, false)) {}

    /**
     * The cast below assumes the inflated layout's root view is a TextView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = when (item) {
            is CoreContent -> if (item.isShowMore) item.showMoreLabel ?: holder.itemView.context.getString(R.string.profile_show_all) else item.title
            is ZeusContent -> if (item.isShowMore) item.showMoreLabel ?: holder.itemView.context.getString(R.string.profile_show_all) else item.title
            is HomeCarousalEntity -> item.title
            is PeopleItem -> item.name
            else -> item?.toString()
        }
        // The listener is set again on each bind, so a recycled row reports the item it shows now.
        holder.itemView.setOnClickListener { callback?.onItemClick(item) }
    }
}
