/*
 * Lists people by name and title in the platform two-line row, fed through ListAdapter so that
 * DiffUtil works out which rows changed.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.people.PeopleItem

/** The people of the hub people sheet, by name and title; a tap goes to [listener]. */
class PeopleAdapter(private val listener: PeopleAdapterListener) : ListAdapter<PeopleItem, PeopleAdapter.Holder>(Diff) {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val title: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val person = getItem(position)
        holder.name.text = person.name ?: ""
        holder.title.text = person.title ?: ""
        // The click listener is set on every bind because a recycled holder now shows a different
        // person.
        holder.itemView.setOnClickListener { listener.onSelectPeopleClicked(person) }
    }

    private object Diff : DiffUtil.ItemCallback<PeopleItem>() {
        /**
         * Rows are the same person when peopleId matches. Contents compare only name and title,
         * the two fields drawn, so changes to other fields cause no rebind.
         */
        override fun areItemsTheSame(oldItem: PeopleItem, newItem: PeopleItem) = oldItem.peopleId == newItem.peopleId
        override fun areContentsTheSame(oldItem: PeopleItem, newItem: PeopleItem) =
            oldItem.name == newItem.name && oldItem.title == newItem.title
    }
}
