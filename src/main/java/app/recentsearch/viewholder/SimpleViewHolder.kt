/*
 * Wraps the loading item layout's root view as a RecyclerView row, and the binding stays public.
 */
package app.recentsearch.viewholder

import androidx.recyclerview.widget.RecyclerView

import databinding.LoadingItemBinding

class SimpleViewHolder(val binding: LoadingItemBinding) : RecyclerView.ViewHolder(binding.root)
