package app.web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment

/** Kind 6: the feed's hidden script page, which only converts links: it never navigates away. */
class FeedWebViewClient(private val fragment: FeedFragment, private val kind: Int) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = kind == 6
}
