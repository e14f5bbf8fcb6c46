package bindings

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R

/** Binding of sf_list_item_home_people_content, a people tile: its title, "show all" and the people list. */
class PeopleContentBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 1) {
    @JvmField val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    @JvmField val txtShowAll: TextView = root.findViewById(R.id.txtShowAll)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
}
