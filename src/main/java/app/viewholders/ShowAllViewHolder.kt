package app.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemShowAllBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** A list's closing "show all" tile (PeopleListAdapter). */
class ShowAllViewHolder(val binding: ListItemShowAllBinding, val callback: IRecyclerViewClickListener) : RecyclerView.ViewHolder(binding.root)
