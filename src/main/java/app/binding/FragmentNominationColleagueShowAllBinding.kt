/*
 * Declares the nominations list screen's refresh layout, list and included notice. They are
 * created through inflate, which passes the new root to
 * FragmentNominationColleagueShowAllBindingImpl to find the views.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.simpplr.cb.softbanksbgi.R

/** Binding of fragment_nomination_colleague_show_all: the open nominations, pulled to refresh, and the award notice. */
abstract class FragmentNominationColleagueShowAllBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val awardToast: AwardPostToastBinding
) : ViewDataBinding(component, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNominationColleagueShowAllBinding {
            // The layout is inflated unattached and added by hand on the next line. A given parent
            // still supplies the root's layout params, and attachToParent with a null parent
            // leaves the root detached.
            val root = inflater.inflate(R.layout.fragment_nomination_colleague_show_all, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentNominationColleagueShowAllBindingImpl(
                null, root
            )
        }
    }
}
