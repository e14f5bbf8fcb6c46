package detailsupport

import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.simpplr.cb.softbanksbgi.R

/** A content screen's web view scrolling ([kind] 0 an event's, 1 a page's): pull-to-refresh works only while the body is at its top. */
class WebViewScrollListener(private val fragment: Fragment, val kind: Int) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val root = fragment.view ?: return
        val webView = root.findViewById<android.view.View>(R.id.webView) ?: return
        root.findViewById<SwipeRefreshLayout>(R.id.activity_main_swipe_refresh_layout)?.isEnabled = webView.scrollY == 0
    }
}
