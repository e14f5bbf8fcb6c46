package app.activitylist

import androidx.recyclerview.widget.RecyclerView
import app.binding.RecognizeUserSingleSelectionListItemBinding

/** A person of a single-choice people list. */
class RecognizeUserViewHolder(val binding: RecognizeUserSingleSelectionListItemBinding) : RecyclerView.ViewHolder(binding.root)
