package app.people.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R

/** A person of the people list (of [adapter]): picture, name, job title, department and location; a tap opens them. */
class PeopleListHolder(val adapter: RecyclerView.Adapter<*>, view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(R.id.peopleProfilePic)
    val nameText: TextView = view.findViewById(R.id.textViewPeopleTitle)
    val jobTitleText: TextView = view.findViewById(R.id.peopleDesignation)
    val departmentText: TextView = view.findViewById(R.id.peopleLocation)

    init {
        // a row's tap goes to the people tab, the click handler of the adapter's people-tab modes
        view.setOnClickListener {
            ((adapter as? app.adapters.PeopleNotificationAdapter)?.onClickHandler as? com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment)
                ?.onPersonClick(bindingAdapterPosition)
        }
    }
}
