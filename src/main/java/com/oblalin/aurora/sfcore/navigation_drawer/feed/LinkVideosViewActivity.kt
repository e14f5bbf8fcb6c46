/*
 * Loads the "url" extra into a web view built in code and set as the whole screen, or finishes at
 * once when the extra is missing or empty.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Plays a linked video (an embed URL given as the "url" extra) in a web view. */
open class LinkVideosViewActivity : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url")
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Lets media on the page start without a tap, so an embedded player can begin on its own.
        webView.settings.mediaPlaybackRequiresUserGesture = false
        // A WebViewClient keeps the pages the view navigates to inside it rather than handing them
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()
        setContentView(webView)
        webView.loadUrl(url)
    }
}
