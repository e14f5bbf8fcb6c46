/*
 * Shows a SearchItem in a RecyclerView row by handing it to the detail item's data binding.
 */
package app.recentsearch.viewholder

import androidx.recyclerview.widget.RecyclerView

import model.SearchItem

import databinding.DetailItemBinding

class DetailViewHolder(private val binding: DetailItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindItem(detailItem: SearchItem) {
        binding.item = detailItem
    }
}
