/*
 * Casts the recognition section's twelve tagged views. Slots 1 to 4 go to the base constructor,
 * init fills the eight lateinit fields from slots 5 to 12, then releases every tag and registers
 * the binding on the root. No data is bound.
 */
package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent

/** Layout fragment_profile_recognition_award: views binding_1..binding_12. */
class FragmentProfileRecognitionAwardBindingImpl private constructor(component: DataBindingComponent?, root: View, b: Array<Any?>) :
    FragmentProfileRecognitionAwardBinding(component, root, 0, b[1] as View, b[2] as TextView, b[3] as LinearLayout, b[4] as TextView) {

    /**
     * The array has thirteen slots, with 0 for the root. Each of slots 1 to 12 is cast to a
     * non-null type, so every tag must be in the layout.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 13, null, null))

    init {
        skeletonLayoutRecognition = b[5] as View
        clFirstToRecognize = b[6] as View
        contentParentLayout = b[7] as View
        recurringRecycler = b[8] as androidx.recyclerview.widget.RecyclerView
        dorlaZaRecycler = b[9] as androidx.recyclerview.widget.RecyclerView
        awardsRecycler = b[10] as androidx.recyclerview.widget.RecyclerView
        bottomBorderGroup = b[11] as View
        titleText = b[12] as TextView
        for (v in b) (v as View?)?.tag = null
        setRootTag(root)
    }

    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}
