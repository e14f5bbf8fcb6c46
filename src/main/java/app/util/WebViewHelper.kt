/*
 * Stores a value chosen by the constructor. Type 2 gives a hidden web view with JavaScript on that
 * loads an empty HTML page under the session base URL. Other types give a publish subject, and the
 * Context constructor gives a context store. handleLinkClick sends a clicked link, a blank
 * argument and the bare domain to a page-side JavaScript function through that web view.
 */
package app.util

import android.content.Context
import app.application.BaseApplication
import app.crash.ContextStore
import utils.AppUtils
import app.feed.ContextValueCallback
import session.SessionManager
import app.ui.BlankWebViewClient
import com.oblalin.aurora.commons.views.ObservableWebView
import io.reactivex.subjects.PublishSubject

class WebViewHelper {

var value: Any? = null

constructor(type: Int) {
    if (type != 2) {
        value = PublishSubject.create<Any>()
    } else {
        val view = ObservableWebView(BaseApplication.instance)
        value = view
        view.webViewClient = BlankWebViewClient(10)
        val webView = value as ObservableWebView?
        webView?.settings?.javaScriptEnabled = true
        (value as ObservableWebView?)?.loadDataWithBaseURL(
            SessionManager.getBaseUrl(),
            AppUtils.buildEmptyHtmlTemplate(),
            "text/html",
            "utf-8",
            SessionManager.getBaseUrl()
        )
    }
}

constructor(context: Context) {
    value = ContextStore(context)
}

companion object {
    private var instance: WebViewHelper? = null
    fun getInstance(): WebViewHelper {
        if (instance == null) {
            synchronized(WebViewHelper::class.java) {
                if (instance == null) {
                    instance = WebViewHelper(0)
                }
            }
        }
        return instance!!
    }
}

fun handleLinkClick(context: Context, clickedLink: String) {
    val domainURL: String = SessionManager.getBaseUrl()
    val domainUrl =
        domainURL.replace("(^https?://)".toRegex(), "")
            .replace("/$".toRegex(), "")
    // Escape the link so it stays inside the single-quoted JavaScript argument
    val escapedLink = clickedLink.replace("\\", "\\\\").replace("'", "\\'")
    (value as ObservableWebView?)?.evaluateJavascript(
        "window.simpplrConvertHrefToJson('"
                + escapedLink + "'," + " ' '" + "," + " '"
                + domainUrl + "');", ContextValueCallback(context, 0)
    )
}
}
