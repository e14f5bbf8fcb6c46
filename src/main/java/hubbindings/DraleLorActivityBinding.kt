package hubbindings

import android.view.View
import android.webkit.WebView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import viewmodel.GiveAwardViewModel

/** Binding of recognition_hub_activity: the hub's activity list under pull to refresh, and the helper web view for links. */
abstract class DraleLorActivityBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val webView: WebView
) : ViewDataBinding(component, root, localFieldCount) {
    var viewModel: GiveAwardViewModel? = null
    var callback: IActivityListCallback? = null
}
