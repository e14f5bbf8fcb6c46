package app.binding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Binding of fragment_manage_award_list_show_all: the awards to manage, pulled to refresh in the brand colour, and the award notice. */
abstract class FragmentManageAwardListShowAllBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val awardToast: AwardPostToastBinding
) : ViewDataBinding(component, root, localFieldCount) {
    var primaryColor: Int = 0
        set(value) {
            field = value
            swipeRefresh.setColorSchemeColors(value)
        }
}
