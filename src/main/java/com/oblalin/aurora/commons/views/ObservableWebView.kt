package com.oblalin.aurora.commons.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The web view the screens use to render HTML and run the link-converting page script in. */
open class ObservableWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
