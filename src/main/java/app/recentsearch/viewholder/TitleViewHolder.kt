/*
 * Binds a recent-search entry as a title row: the data binding gets the entry and the click
 * listener, and the title view is limited to two lines.
 */
package app.recentsearch.viewholder

import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

import databinding.TitleItemBinding

class TitleViewHolder(private val binding: TitleItemBinding,
                      private val callback: IRecyclerViewClickListener<*>) : RecyclerView.ViewHolder(binding.root) {

    fun bindItem(titleItem: Recent_search) {
        binding.titleItem = titleItem
        binding.setCallback(callback)
        // A long title stops after two lines and ends with an ellipsis, not a hard cut.
        binding.title.setMaxLines(2)
        binding.title.ellipsize = TextUtils.TruncateAt.END
    }

}
