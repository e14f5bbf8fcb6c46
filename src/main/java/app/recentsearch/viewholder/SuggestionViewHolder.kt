/*
 * Binds a SearchItem suggestion into a RecyclerView row by passing the item and the click listener
 * to the data binding.
 */
package app.recentsearch.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

import model.SearchItem

import databinding.SuggestionItemBinding

class SuggestionViewHolder(private val binding: SuggestionItemBinding,
                           private val callback: IRecyclerViewClickListener<*>) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both variables are set on every call, so a reused holder does not keep a prior row's item.
     */
    fun bindItem(suggestionItem: SearchItem) {
        binding.item = suggestionItem
        binding.setCallback(callback)
    }
}
