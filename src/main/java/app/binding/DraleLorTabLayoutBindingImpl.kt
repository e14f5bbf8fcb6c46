/*
 * Wraps an inflated tab layout and hands its TabLayout and ViewPager2 to
 * DelegateAwardTabLayoutBinding. Nothing is ever bound, so a binding pass never touches either
 * view.
 */
package app.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** Layout recognition_hub_tab_layout: views binding_1 (tabs) and binding_2 (pager). */
class DraleLorTabLayoutBindingImpl private constructor(component: DataBindingComponent?, root: View, b: Array<Any?>) :
    DelegateAwardTabLayoutBinding(component, root, 0, b[1] as TabLayout, b[2] as ViewPager2) {

    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 3, null, null))

    init {
        // Clears each binding tag the scan read, including the root's; the safe call skips null
        // slots.
        for (v in b) (v as View?)?.tag = null
        setRootTag(root)
    }

    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}
