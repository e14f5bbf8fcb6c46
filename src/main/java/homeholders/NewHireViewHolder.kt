/*
 * Binds the people tile from a HomeNewHireAndCelebration. It picks the celebrations when that list
 * is non-empty and the new hires otherwise, then sets the binding's title, header, listener and
 * counts. The people go into a horizontal list that is built on the first bind and reused on later
 * binds.
 */
package homeholders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ContentItemBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso
import contentlist.ContentListAdapter
import homemodels.HomeNewHireAndCelebration
import homemodels.HomeTileHeader

/** The new hires and celebrations tile of the b1 home: celebrations when there are any, else the new hires. */
class NewHireViewHolder(val binding: ContentItemBinding, val listener: IRecyclerViewClickListener, val context: Context, val picasso: Picasso) :
    RecyclerView.ViewHolder(binding.root) {
    var contentAdapter: ContentListAdapter? = null

    fun bind(data: HomeNewHireAndCelebration) {
        // A null celebration list and an empty one both fall through to the new hires. For
        // example, celebrationData = [] with three new hires shows those three under the new hires
        // title.
        val celebrations = !data.celebrationData.isNullOrEmpty()
        val people = (if (celebrations) data.celebrationData else data.newHireData).orEmpty()
        val title = context.getString(if (celebrations) R.string.people_celebrations else R.string.people_new_hires)
        binding.setTitle(title)
        binding.setHeader(HomeTileHeader(viewType = if (celebrations) 23 else 22, items = people, title = title))
        binding.setCallback(listener)
        // The binding gets the full count, even though at most six people show.
        binding.setItemCount(people.size)
        binding.setMaxCount(6)
        // A recycled holder keeps its layout manager and adapter and only gets a new list.
        if (contentAdapter == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            contentAdapter = ContentListAdapter(listener, 2)
            binding.recyclerView.adapter = contentAdapter
        }
        // For example, ten new hires show only the first six.
        contentAdapter?.setContentList(people.take(6))
    }
}
