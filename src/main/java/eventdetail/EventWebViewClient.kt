package eventdetail

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.pelradex.ContentDetailViewModel

/** The event body's web client: a tapped link opens through the view model's link handling; a loaded body hides the loader. */
class EventWebViewClient(private val viewModel: ContentDetailViewModel, private val kind: Int) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        viewModel.openLink(view.context, request.url.toString())
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        viewModel.loaderVisibility.value = View.GONE
    }
}
