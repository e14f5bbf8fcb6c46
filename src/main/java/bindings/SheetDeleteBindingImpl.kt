/*
 * Wires the sheet's cancel button to dismiss the dialog held in dialog; the first bind, scheduled
 * at construction, does the wiring.
 */
package bindings

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView

/** Layout sf_question_delete_bottomsheet_layout: binding_1 list, binding_2 cancel, binding_3 confirm; bit 4 of dirtyFlags marks the dialog (BR id 42). */
class SheetDeleteBindingImpl private constructor(component: DataBindingComponent?, root: View, b: Array<Any?>) :
    SheetDeleteBinding(component, root, 0, b[1] as RecyclerView, b[2] as TextView, b[3] as TextView) {
    /**
     * Starts as -1, all bits set, so that first bind sees bit 4.
     */
    @JvmField var dirtyFlags: Long = -1

    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 4, null, null))

    init {
        for (v in b) (v as View?)?.tag = null
        setRootTag(root)
        invalidateAll()
    }

    public override fun requestRebind() = super.requestRebind()

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = -1 }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { dirtyFlags != 0L }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        // Reads and clears the flags under one lock, so no mark is lost between them.
        val flags = synchronized(this) { dirtyFlags.also { dirtyFlags = 0 } }
        if (flags and 4L != 0L) {
            val sheet = dialog
            // The dialog is captured now: one assigned later is used only after invalidateAll
            // marks bit 4 again, since setting dialog schedules nothing.
            cancelButton.setOnClickListener { sheet?.dismiss() }
        }
    }
}
