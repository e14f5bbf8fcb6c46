/*
 * Maps the personalize screen's six tagged views into the base class and keeps a dirty mask. The
 * mask starts fully set, init requests a rebind, and a pass only clears it, writing no view. The
 * submit button's state comes from the base class's hasMessage setter instead.
 */
package app.binding

import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingComponent

/** Layout fragment_personalize_award: views binding_1..binding_6; bit 2 of mDirtyFlags marks the user id. */
class FragmentPersonalizeAwardBindingImpl private constructor(component: DataBindingComponent?, root: View, b: Array<Any?>) :
    FragmentPersonalizeAwardBinding(
        component, root, 0, b[1] as ScrollView, b[2] as TextView, b[3] as EditText,
        b[4] as SwitchCompat, b[5] as TextView, b[6] as TextView
    ) {
    @JvmField var mDirtyFlags: Long = -1

    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 7, null, null))

    init {
        for (v in b) (v as View?)?.tag = null
        setRootTag(root)
        invalidateAll()
    }

    public override fun requestRebind() = super.requestRebind()

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = -1 }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { mDirtyFlags != 0L }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    /**
     * After this pass, hasPendingBindings reports false until invalidateAll sets every bit again;
     * assigning mUserId alone sets no bit.
     */
    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0 }
    }
}
