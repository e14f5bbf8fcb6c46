/*
 * Caches the views of one people list row in a RecyclerView holder. Each view is looked up once at
 * construction, so binding code reads fields instead of searching the layout. Clicks on the row go
 * to a PeopleClickHandler that receives the owning TimelineConstants and this holder, and the
 * favourite area is hidden.
 */
package telmelor

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R
import listeners.PeopleClickHandler

class PeopleListViewHolder(owner: TimelineConstants, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val lastLine: View = itemView.findViewById(R.id.lastline)
    val profilePic: ImageView
    val titleView: TextView
    val designationView: TextView
    val tagView: TextView
    val locationView: TextView
    companion object {
        @JvmField
        val VIEW_TYPE = 0
    }

    init {
        val favouriteView: ImageView = itemView.findViewById(R.id.imageViewFavourite)
        profilePic = itemView.findViewById(R.id.peopleProfilePic)
        titleView = itemView.findViewById(R.id.textViewPeopleTitle)
        designationView = itemView.findViewById(R.id.peopleDesignation)
        tagView = itemView.findViewById(R.id.textViewPeopleTag)
        locationView = itemView.findViewById(R.id.peopleLocation)
        val llPeople: LinearLayout = itemView.findViewById(R.id.peopleLayout)
        val rLayoutFavourite: RelativeLayout = itemView.findViewById(R.id.rLayoutFavorite)

        llPeople.setOnClickListener(
            PeopleClickHandler(
                8,
                owner,
                this
            )
        )

        // This is set once when the holder is created, so recycled rows keep the favourite area
        // hidden unless other code shows it again.
        rLayoutFavourite.visibility = View.GONE



    }
}
