package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent

/** Layout fragment_profile_recognition_award: views binding_1..binding_4. */
class FragmentProfileRecognitionAwardBindingImpl private constructor(component: DataBindingComponent?, root: View, b: Array<Any?>) :
    FragmentProfileRecognitionAwardBinding(component, root, 0, b[1] as View, b[2] as TextView, b[3] as LinearLayout, b[4] as TextView) {

    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 5, null, null))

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
