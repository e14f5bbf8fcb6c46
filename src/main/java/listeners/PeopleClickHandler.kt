/*
 * Reads the row's current adapter position at tap time and passes it to the owner's onPersonClick.
 * Each public constructor pairs one owner type with its holder type.
 */
package listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import people.PeopleActions
import telmelor.PeopleListViewHolder
import telmelor.PeopleViewHolder
import telmelor.TimelineConstants

/** Tap on a person row: case 7 for PeopleViewHolder rows, 8 for PeopleListViewHolder rows. */
class PeopleClickHandler private constructor(
    private val caseId: Int,
    private val owner: Any,
    private val holder: RecyclerView.ViewHolder,
) : View.OnClickListener {
    constructor(caseId: Int, owner: PeopleActions, holder: PeopleViewHolder) : this(caseId, owner as Any, holder)
    constructor(caseId: Int, owner: TimelineConstants, holder: PeopleListViewHolder) : this(caseId, owner as Any, holder)

    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        // A row that is being removed or is awaiting layout has no position, so the tap is
        // ignored.
        if (position == RecyclerView.NO_POSITION) return
        when (caseId) {
            // Any case other than 7 casts the owner to TimelineConstants.
            7 -> (owner as PeopleActions).onPersonClick(position)
            else -> (owner as TimelineConstants).onPersonClick(position)
        }
    }
}
