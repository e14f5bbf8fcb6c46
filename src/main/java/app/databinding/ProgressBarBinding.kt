/*
 * Exposes the loading row's progress bar as a field. With no variables to bind, every
 * ViewDataBinding hook is a no-op and nothing is ever pending.
 */
package app.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.simpplr.cb.softbanksbgi.R

/** Binding of layout/sf_item_progress_bar, the loading row of a list. */
class ProgressBarBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * Found by id rather than by binding tag, so unlike the mapped bindings no plain tag is
     * cleared.
     */
    @JvmField val progressBar: ProgressBar = root.findViewById(R.id.progressBar)

    init {
        setRootTag(root)
    }

    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}
