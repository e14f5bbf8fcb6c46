package com.oblalin.aurora.sfcore.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The web view of the content pages; the headers added with [addHttpHeader] go with each URL it loads. */
open class AdvancedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private val httpHeaders = HashMap<String, String>()

    fun addHttpHeader(name: String, value: String) {
        httpHeaders[name] = value
    }

    override fun loadUrl(url: String) {
        if (httpHeaders.isEmpty()) super.loadUrl(url) else super.loadUrl(url, httpHeaders)
    }
}
