/*
 * Keeps its own copy of the people, refilled by setItems, which redraws every row. The click
 * callback takes no argument, so it is not told which person was tapped.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.people.PeopleItem

/** The people of a recognition sheet, by name and title; tapping a person calls [onPersonClicked]. */
class PeopleListAdapter(private val onPersonClicked: () -> Unit) : RecyclerView.Adapter<PeopleListAdapter.Holder>() {
    private val items = ArrayList<PeopleItem>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val title: TextView = view.findViewById(android.R.id.text2)
    }

    fun setItems(people: List<PeopleItem?>?) {
        items.clear()
        // A null list leaves the adapter empty. Null entries are skipped, so positions count only
        // the people that are present.
        people?.filterNotNullTo(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = items[position].name ?: ""
        holder.title.text = items[position].title ?: ""
        holder.itemView.setOnClickListener { onPersonClicked() }
    }
}
