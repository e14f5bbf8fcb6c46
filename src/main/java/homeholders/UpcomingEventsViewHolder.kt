/*
 * Holds the upcoming events row's binding, its listener, the Picasso its images load with, and a
 * content adapter slot that starts null.
 */
package homeholders

import androidx.recyclerview.widget.RecyclerView
import bindings.ContentItemBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.squareup.picasso.Picasso
import contentlist.ContentListAdapter

/** The upcoming events row of the b1 home. */
class UpcomingEventsViewHolder(val picasso: Picasso, val binding: ContentItemBinding, val listener: IRecyclerViewClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    var contentAdapter: ContentListAdapter? = null
}
