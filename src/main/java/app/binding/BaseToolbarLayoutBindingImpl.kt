/*
 * Creates the toolbar binding from a three-slot mapBindings array, casting slot 1 to the back
 * button and slot 2 to the title text.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent

/** Layout base_toolbar_layout: views binding_1 (back) and binding_2 (title). */
class BaseToolbarLayoutBindingImpl private constructor(component: DataBindingComponent?, root: View, b: Array<Any?>) :
    BaseToolbarLayoutBinding(component, root, 0, b[1] as ImageView, b[2] as TextView) {

    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 3, null, null))

    init {
        // The mapped views lose their tags and the root is tagged with this binding; no variables
        // are bound, so the overrides below do nothing.
        for (v in b) (v as View?)?.tag = null
        setRootTag(root)
    }

    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}
