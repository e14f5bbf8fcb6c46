package web

import android.app.Activity
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity as SfVideoActivity
import com.oblalin.aurora.zeus.videoplay.view.KalturaVideoActivity as ZeusVideoActivity

/** The video screens' web client ([kind] tells them apart): the loader goes once the player page has loaded, and a page that fails shows the error view. */
class AppWebViewClient(private val activity: Activity, val kind: Int) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        when (activity) {
            is SfVideoActivity -> activity.binding.loadingView.visibility = View.GONE
            is ZeusVideoActivity -> activity.binding.loadingView.visibility = View.GONE
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (!request.isForMainFrame) return
        when (activity) {
            is SfVideoActivity -> activity.showErrorState()
            is ZeusVideoActivity -> activity.showError()
        }
    }
}
