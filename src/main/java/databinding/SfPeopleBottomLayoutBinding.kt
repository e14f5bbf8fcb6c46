/*
 * Exposes the people sheet's views: its title, close action, list container and people list.
 * inflate builds the layout, optionally adds it to the parent, maps five tagged slots and passes
 * them to the constructor, which casts slots 1 to 4 and clears the tags. There are no data-binding
 * variables, so the bindings never have pending work.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R

/** Binding of sf_people_bottom_layout: the people sheet's title, close action and list. */
class SfPeopleBottomLayoutBinding private constructor(root: View, b: Array<Any?>) : ViewDataBinding(null as Any?, root, 0) {
    @JvmField val tvTitle = b[1] as TextView
    @JvmField val closeAction = b[2] as View
    @JvmField val listContainer = b[3] as View
    @JvmField val rvPeopleList = b[4] as RecyclerView

    init {
        for (v in b) (v as View?)?.tag = null
        setRootTag(root)
    }

    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SfPeopleBottomLayoutBinding {
            // Inflating without attaching takes layout params from the parent, and the view is
            // then added by hand.
            val root = inflater.inflate(R.layout.sf_people_bottom_layout, parent, false)
            // With attachToParent true but a null parent, the view is simply not added.
            if (attachToParent) parent?.addView(root)
            // Mapping here happens before the constructor's field initialisers read the slots.
            return SfPeopleBottomLayoutBinding(root, mapBindings(null, root, 5, null, null))
        }
    }
}
