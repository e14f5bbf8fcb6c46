/*
 * Builds one Picasso instance for the whole app the first time MediaLoader is accessed. It uses
 * the application context, an OkHttp3 downloader over AppUtils.createCachedHttpClient and an
 * LruCache memory cache. loadCircleImage sends every request through AppUtils.loadProfileImage
 * with that instance, and loadWebContent shows a web view only when there is content.
 */
package app.pelradex

import android.view.View
import app.application.BaseApplication
import app.feed.AppUtils
import session.SessionManager
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.sfcore.views.AdvancedWebView
import com.oblalin.aurora.commons.views.customtextview.CircleImageView

object MediaLoader {

    @JvmField
    val picasso: Picasso

    /**
     * Throws IllegalArgumentException if BaseApplication.appContext is still null on first access,
     * so the object must not be touched before that is set.
     */
    init {
        val context = BaseApplication.appContext
            ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = context.applicationContext
        val downloader = OkHttp3Downloader(AppUtils.createCachedHttpClient())
        val imageCache = LruCache(applicationContext)
        // Picasso's own executor, stats, dispatcher and identity request transformer come from
        // its builder.
        picasso = Picasso.Builder(applicationContext).downloader(downloader).memoryCache(imageCache).build()
    }

    @JvmStatic
    fun loadCircleImage(imageView: CircleImageView, imageUrl: String?) {
        // A null or empty URL is replaced with a fixed fallback string, so loadProfileImage always
        // gets a non-null URL.
        if (imageUrl == null || imageUrl.isEmpty()) {
            AppUtils.loadProfileImage("https://intranet.example", imageView.context, imageView, picasso)
        } else {
            AppUtils.loadProfileImage(imageUrl, imageView.context, imageView, picasso)
        }
    }

    @JvmStatic
    fun loadWebContent(webView: AdvancedWebView, webContent: String?) {
        // The session base URL serves as both the base and the history URL, so relative links in
        // the built HTML resolve against it. Without content, the view is removed with GONE.
        if (AppUtils.hasValue(webContent)) {
            webView.visibility = View.VISIBLE
            webView.loadDataWithBaseURL(
                SessionManager.getBaseUrl(),
                AppUtils.buildContentHtml(webContent, SessionManager.getBaseUrl()),
                "text/html",
                "utf-8",
                SessionManager.getBaseUrl())
        } else {
            webView.visibility = View.GONE
        }
    }
}
