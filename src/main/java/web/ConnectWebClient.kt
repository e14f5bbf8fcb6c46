package web

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ConnectAccountsActivity

/**
 * The web client of [ConnectAccountsActivity] (kind 5): when the provider's sign-in page sends the
 * browser back to [CALLBACK], its one-time code is traded for LinkedIn's access token, or saved as
 * the Twitter account's token; other pages load as usual.
 */
class ConnectWebClient(private val activity: ConnectAccountsActivity, private val kind: Int) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = open(request.url.toString())

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = open(url)

    private fun open(url: String): Boolean {
        if (!url.startsWith(CALLBACK)) return false
        val uri = Uri.parse(url)
        val code = uri.getQueryParameter("code") ?: uri.getQueryParameter("oauth_verifier")
        when {
            code == null -> activity.finish()
            activity.isLinkedinShared -> activity.linkedinViewModel?.getAccessToken(code)
            else -> activity.saveAppTokenViewModel?.saveToken("twitter", code)
        }
        return true
    }

    companion object {
        const val CALLBACK = "aurora://social/callback"
    }
}
