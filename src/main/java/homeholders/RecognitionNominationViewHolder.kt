/*
 * Holds the nominations tile's binding, click listener and an adapter slot that stays null until
 * it is set from outside.
 */
package homeholders

import androidx.recyclerview.widget.RecyclerView
import bindings.ContentItemBinding
import calsalin.NominationAdapter
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** The nominations tile of the b1 home. */
class RecognitionNominationViewHolder(val binding: ContentItemBinding, val listener: IRecyclerViewClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    var nominationAdapter: NominationAdapter? = null
}
