/*
 * Shows a page's full-screen view over the whole activity window and removes it when the page
 * asks. The shown view and its callback are kept between the two calls.
 */
package detailsupport

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/** The content body's chrome client ([kind] 0 an event's, 1 a page's): a video asking for full screen covers the screen until it ends. */
class ContentWebChromeClient(private val fragment: Fragment, val kind: Int) : WebChromeClient() {
    private var customView: View? = null
    private var customCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Only one full-screen view is shown at a time, so a second request is refused at once by
        // reporting it hidden.
        if (customView != null) { callback.onCustomViewHidden(); return }
        val decor = fragment.activity?.window?.decorView as? ViewGroup ?: return callback.onCustomViewHidden()
        decor.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        customView = view
        customCallback = callback
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        // The slot is emptied before the web view is told, so the next show request is not
        // refused.
        customView = null
        customCallback?.onCustomViewHidden()
        customCallback = null
    }
}
