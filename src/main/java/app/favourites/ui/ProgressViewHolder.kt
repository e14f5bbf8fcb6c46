package app.favourites.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressBarBinding

/** The loading row of the favourite list. */
class ProgressViewHolder(val binding: ProgressBarBinding) : RecyclerView.ViewHolder(binding.root)
