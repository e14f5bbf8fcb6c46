/*
 * Wraps the empty item layout's root view as a RecyclerView row, with no binding logic.
 */
package app.recentsearch.viewholder

import androidx.recyclerview.widget.RecyclerView

import databinding.EmptyItemBinding

class EmptyViewHolder(val binding: EmptyItemBinding) : RecyclerView.ViewHolder(binding.root)
