package detailsupport

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.contentdetail.ContentDetailViewModel

/** The content body's web view client ([kind] 0 an event's, 1 a page's): the loader shows while the body loads, and links open in the app. */
class ContentWebViewClient(private val viewModel: ContentDetailViewModel, val kind: Int) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        viewModel.loaderVisibility.value = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        viewModel.loaderVisibility.value = View.GONE
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        viewModel.openLink(view.context, request.url.toString())
        return true
    }
}
