/*
 * Creates the give-award screen's binding: the toolbar binding is built over the view with id
 * toolbar before mapBindings gathers a three-slot array, whose slots 1 and 2 are cast to the
 * survey alert frame and the fragment container, so a view of another type there fails the cast.
 */
package app.binding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import com.simpplr.cb.softbanksbgi.R

/** Layout activity_give_recognition_award: the included toolbar (bound first), binding_1 (survey alert) and binding_2 (container). */
class ActivityGiveRecognitionAwardBindingImpl private constructor(
    component: DataBindingComponent?, root: View, toolbar: BaseToolbarLayoutBinding, b: Array<Any?>
) : ActivityGiveRecognitionAwardBinding(component, root, 0, toolbar, b[1] as FrameLayout, b[2] as FrameLayout) {

    private constructor(component: DataBindingComponent?, root: View, toolbar: BaseToolbarLayoutBinding) :
        this(component, root, toolbar, mapBindings(component, root, 3, null, null))

    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, BaseToolbarLayoutBindingImpl(component, root.findViewById(R.id.toolbar)))

    init {
        // Each non-null mapped view loses its tag, and setRootTag records this binding on the root
        // so it can be looked up from there.
        for (v in b) (v as View?)?.tag = null
        setRootTag(root)
    }

    /**
     * No variables are bound here: rebinding does nothing and setVariable refuses every id.
     */
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}
