package app.people.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R

/** The people list's header: how many people were found (or "recent searches"). */
class PeopleCountHolder(view: View) : RecyclerView.ViewHolder(view) {
    val countText: TextView = view.findViewById(R.id.peopleCount)
}
