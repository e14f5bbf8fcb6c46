/*
 * Drives the placeholder by hand: setIsLoading changes it at once, without the rebind cycle, and
 * the binding hooks do nothing.
 */
package app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.facebook.shimmer.ShimmerFrameLayout

/** Binding of layout/sf_skeleton_for_question_detail, the shimmering placeholder shown while the question loads. */
class SkeletonQuestionDetailBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * The root itself must be the ShimmerFrameLayout, or construction throws ClassCastException.
     */
    private val shimmer = root as ShimmerFrameLayout

    init {
        setRootTag(root)
    }

    fun setIsLoading(isLoading: Boolean) {
        // Visibility and animation change together: loading shows the shimmer and starts it, and
        // anything else hides it and stops it.
        shimmer.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (isLoading) shimmer.startShimmer() else shimmer.stopShimmer()
    }

    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}
