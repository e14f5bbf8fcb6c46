/*
 * Caches one people row's views in a RecyclerView holder. The views are found once at
 * construction, so binding code reads fields rather than searching the layout each time. Row
 * clicks go to a PeopleClickHandler that is given the PeopleActions owner and this holder, and the
 * favourite container is hidden.
 */
package telmelor

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R
import people.PeopleActions
import listeners.PeopleClickHandler

class PeopleViewHolder(owner: PeopleActions, itemView: View) : RecyclerView.ViewHolder(itemView) {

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
                        7,
                        owner,
                        this
                )
        )

        // This is set at creation, so the favourite area stays hidden across rebinding unless
        // other code shows it.
        rLayoutFavourite.visibility = View.GONE



    }
}
