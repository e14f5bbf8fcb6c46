/*
 * Holds the views of an inflated award layout without binding any data. The public constructor
 * scans the tagged views, the private one casts slots 1 to 5 to the base class's types, and init
 * then releases the tags.
 */
package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout

/** Layout recognition_hub_award_layout: views binding_1..binding_5. */
class DraleLorAwardLayoutBindingImpl private constructor(component: DataBindingComponent?, root: View, b: Array<Any?>) :
    DraleLorAwardLayoutBinding(component, root, 0, b[1] as TextView, b[2] as LinearLayout, b[3] as TextView, b[4] as TextView, b[5] as FlexBoxLayout) {

    /**
     * The array has six slots, with index 0 for the root. A tag missing from the layout leaves its
     * slot null, and that slot's cast then fails.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 6, null, null))

    init {
        for (v in b) (v as View?)?.tag = null
        setRootTag(root)
    }

    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}
