/*
 * A binding with nothing to bind: CarouselBinding receives the carousel's views found by id, and
 * each hook is a no-op, so the views are only driven directly.
 */
package bindings

import android.view.View
import androidx.databinding.DataBindingComponent
import com.simpplr.cb.softbanksbgi.R

/** Layout sf_carousal_recycler_view (b1 home carousel). */
class SfCarousalRecyclerViewBindingImpl(component: DataBindingComponent?, root: View) : CarouselBinding(
    component, root, 0, root.findViewById(R.id.recyclerViewCarousal), root.findViewById(R.id.arrowLeft),
    root.findViewById(R.id.arrowRight), root.findViewById(R.id.carousalDivider)
) {
    /**
     * Lets the binding be fetched from its root view.
     */
    init { setRootTag(root) }

    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
