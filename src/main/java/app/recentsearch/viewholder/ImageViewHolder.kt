/*
 * Binds a recent-search entry into an image row by passing the entry, a Picasso instance and the
 * click listener to the data binding.
 */
package app.recentsearch.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

import databinding.ImageItemBinding

class ImageViewHolder(private val binding: ImageItemBinding,
                      private val picasso: Picasso,
                      private val callback: IRecyclerViewClickListener<*>) : RecyclerView.ViewHolder(binding.root) {

    /**
     * All three binding variables are set on every call, so a recycled holder keeps no values from
     * its previous row.
     */
    fun bindItem(imageItem: Recent_search) {
        binding.item = imageItem
        binding.setPicasso(picasso)
        binding.setCallback(callback)
    }
}
