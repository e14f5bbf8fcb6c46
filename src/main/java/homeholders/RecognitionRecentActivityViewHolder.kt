/*
 * Holds the recognition activity tile's binding, listener and an adapter slot that starts null.
 */
package homeholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import bindings.ContentItemBinding
import calsalin.RecentActivityAdapter
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** The recognition activity tile of the b1 home. */
class RecognitionRecentActivityViewHolder(val binding: ContentItemBinding, val listener: IRecyclerViewClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    var activityAdapter: RecentActivityAdapter? = null
    /**
     * Read from the root view on each access, so it follows the binding instead of being stored.
     */
    val context: Context? get() = binding.root.context
}
