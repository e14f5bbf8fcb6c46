package common

import androidx.recyclerview.widget.RecyclerView
import bindings.ListItemHomeBlankBinding

/** The empty row of a home entry with nothing to show. */
class BlankViewHolder(val binding: ListItemHomeBlankBinding) : RecyclerView.ViewHolder(binding.root)
