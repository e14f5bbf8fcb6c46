package homeholders

import androidx.recyclerview.widget.RecyclerView
import bindings.BlankViewBinding

/** The empty row of a home model that shows nothing. */
class BlankViewHolder(val binding: BlankViewBinding) : RecyclerView.ViewHolder(binding.root)
