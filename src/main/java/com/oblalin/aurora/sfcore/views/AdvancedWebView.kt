package com.oblalin.aurora.sfcore.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The web view of the content pages. */
open class AdvancedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
