/*
 * Binds a people tile from HomeTileData: its title, a "show all" link shown only when there are
 * more than six people, and a horizontal list of at most six. The list's layout manager and
 * adapter are created once per holder.
 */
package homeholders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.ViewUtils
import bindings.PeopleContentBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import com.squareup.picasso.Picasso
import contentlist.ContentListAdapter
import homemodels.HomeTileHeader

/** A people tile of the b1 home: its title and people, "show all" handing the tile's header to the listener. */
class PeopleContentViewHolder(val binding: PeopleContentBinding, val listener: IRecyclerViewClickListener, val picasso: Picasso, val context: Context) :
    RecyclerView.ViewHolder(binding.root) {
    var contentAdapter: ContentListAdapter? = null

    fun bind(tile: HomeTileData) {
        binding.txtTitle.text = tile.title
        // The header is rebuilt on each bind and captured by the click listener. So "show all"
        // hands the listener the tile's current items, id and type, with view type 8.
        val header = HomeTileHeader(viewType = 8, items = tile.items, title = tile.title, id = tile.id, type = tile.type)
        // Seven or more items show "show all". Exactly six hide it, because all six already fit in
        // the list.
        if ((tile.items?.size ?: 0) > 6) ViewUtils.show(binding.txtShowAll) else ViewUtils.hide(binding.txtShowAll)
        binding.txtShowAll.setOnClickListener { listener.onItemClick(header) }
        if (contentAdapter == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            contentAdapter = ContentListAdapter(listener, 2)
            binding.recyclerView.adapter = contentAdapter
        }
        // Null items give an empty list.
        contentAdapter?.setContentList(tile.items.orEmpty().take(6))
    }
}
