package bindings

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R

/** Binding of sf_list_item_home_people_content, a people tile: its title, "show all" and the people list. */
class PeopleContentBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    @JvmField val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    @JvmField val txtShowAll: TextView = root.findViewById(R.id.txtShowAll)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    init { setRootTag(root) }

    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
