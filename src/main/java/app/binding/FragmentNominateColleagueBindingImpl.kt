/*
 * Shows the nominated award's name. mDirtyFlags starts fully set, init requests a rebind, and each
 * pass takes and clears the flags under the binding's lock, writing the name only if the 2 bit was
 * set. mItem has no setter that marks it dirty, so a new item shows only after invalidateAll.
 */
package app.binding

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent

/** Layout fragment_nominate_colleague: views binding_1..binding_4; bit 2 of mDirtyFlags marks the item. */
class FragmentNominateColleagueBindingImpl private constructor(component: DataBindingComponent?, root: View, b: Array<Any?>) :
    FragmentNominateColleagueBinding(component, root, 0, b[1] as TextView, b[2] as EditText, b[3] as TextView, b[4] as ProgressBar) {
    @JvmField var mDirtyFlags: Long = -1

    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 5, null, null))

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

    override fun executeBindings() {
        val dirty = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0 } }
        // Example: after invalidateAll, -1 and 2 is 2, so the name is written (an empty string for
        // a null item or award). The next pass sees 0 and skips it.
        if (dirty and 2L != 0L) awardName.text = mItem?.award?.awardName ?: ""
    }
}
