package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.ListItemHomeContentBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** A dashboard links tile (section type "links"). */
class TilesLinkViewHolder(val callback: IRecyclerViewClickListener, val binding: ListItemHomeContentBinding) :
    RecyclerView.ViewHolder(binding.root)
