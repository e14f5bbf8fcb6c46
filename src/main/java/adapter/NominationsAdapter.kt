package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import session.SessionManager
import viewmodel.GiveAwardViewModel

/** The nominees of a nomination, the signed-in user first; tapping one opens who nominated them. */
class NominationsAdapter(private val listener: IRecyclerViewClickListener<Any>, private val viewModel: GiveAwardViewModel) :
    RecyclerView.Adapter<NominationsAdapter.Holder>() {
    private var items: List<PeopleItem> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val detail: TextView = view.findViewById(android.R.id.text2)
    }

    fun setNominations(nominations: ArrayList<PeopleItem>?) {
        items = viewModel.setupNamesList(SessionManager.getPeopleId() ?: "", nominations).orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val person = items[position]
        holder.name.text = person.name ?: ""
        holder.detail.text = listOfNotNull(person.title, person.department).joinToString(" · ")
        holder.itemView.setOnClickListener { listener.onItemClick(person) }
    }
}
