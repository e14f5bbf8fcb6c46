/*
 * Inflates nominations_fragment and casts slots 1 to 4 of the mapBindings array into the refresh
 * layout, the list and the two buttons. Nothing is bound through data binding, because every
 * override reports no pending work. Instead, themeColors and showNext apply their value to the
 * buttons in their setters, so a change shows at once.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.simpplr.cb.softbanksbgi.R
import viewmodel.GiveAwardViewModel

/** Binding of nominations_fragment: a nomination's nominees, with skip and next; themeColors tints the buttons. */
class NominationsFragmentBinding private constructor(root: View, b: Array<Any?>) : ViewDataBinding(null as Any?, root, 0) {
    @JvmField val swipeRefresh = b[1] as SwipeRefreshLayout
    @JvmField val recyclerView = b[2] as RecyclerView
    @JvmField val skipButton = b[3] as TextView
    @JvmField val nextButton = b[4] as TextView
    var viewModel: GiveAwardViewModel? = null

    var themeColors: Int = 0
        set(value) {
            field = value
            skipButton.setTextColor(value)
            nextButton.setTextColor(value)
        }

    var showNext: Boolean = false
        set(value) {
            field = value
            nextButton.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        // Drops the tag of every mapped view; the safe call skips null slots.
        for (v in b) (v as View?)?.tag = null
        setRootTag(root)
    }

    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NominationsFragmentBinding {
            val root = inflater.inflate(R.layout.nominations_fragment, parent, false)
            // Inflating with attachToParent false still gives the root the parent's layout params.
            // The root is then added by hand, and a null parent leaves it detached.
            if (attachToParent) parent?.addView(root)
            return NominationsFragmentBinding(root, mapBindings(null, root, 5, null, null))
        }
    }
}
