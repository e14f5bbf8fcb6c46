package eventdetail

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment

/** The event body's chrome client: a video asked to go full screen is shown over the activity until it leaves. */
class EventWebChromeClient(private val fragment: EventDetailFragment, private val kind: Int) : WebChromeClient() {
    private var customView: View? = null
    private var callback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        if (customView != null) { callback.onCustomViewHidden(); return }
        val decor = fragment.activity?.window?.decorView as? ViewGroup ?: return
        customView = view
        this.callback = callback
        fragment.shouldPauseWebView = true
        decor.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        customView = null
        fragment.shouldPauseWebView = false
        callback?.onCustomViewHidden()
        callback = null
    }
}
