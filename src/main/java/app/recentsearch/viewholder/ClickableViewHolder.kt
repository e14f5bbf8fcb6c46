/*
 * Wraps the root view of a clickable item binding as a RecyclerView row, keeping the binding and a
 * click listener.
 */
package app.recentsearch.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

import databinding.ClickableItemBinding

class ClickableViewHolder(private val binding: ClickableItemBinding,
                          private val callback: IRecyclerViewClickListener<*>) : RecyclerView.ViewHolder(binding.root) {


}
