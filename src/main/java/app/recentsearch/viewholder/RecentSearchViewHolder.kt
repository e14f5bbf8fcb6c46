/*
 * Binds a recent-search entry into a text row by passing the entry, a Context and the click
 * listener to the data binding.
 */
package app.recentsearch.viewholder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

import databinding.RecentSearchItemBinding

class RecentSearchViewHolder(private val binding: RecentSearchItemBinding,
                             private val callback: IRecyclerViewClickListener<*>,
                             val context: Context) : RecyclerView.ViewHolder(binding.root) {

    /**
     * All three variables are set on every call, so a reused holder carries nothing over from the
     * row it showed before.
     */
    fun bindItem(recentSearchItem: Recent_search) {
        binding.item = recentSearchItem
        binding.setContext(context)
        binding.setCallback(callback)
    }
}
