package videoplayer

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

/** The video screens' chrome client ([kind] tells the screens apart): the player asking for full screen covers the screen until it ends. */
class VideoChromeClient(private val activity: Activity, val kind: Int) : WebChromeClient() {
    private var customView: View? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        if (customView != null) return callback.onCustomViewHidden()
        (activity.window.decorView as ViewGroup).addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        customView = view
    }

    override fun onHideCustomView() {
        customView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        customView = null
    }
}
