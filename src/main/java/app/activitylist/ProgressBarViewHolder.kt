package app.activitylist

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemProgressBarCommonBinding

/** The loading row of a people list. */
class ProgressBarViewHolder(val binding: ItemProgressBarCommonBinding) : RecyclerView.ViewHolder(binding.root)
