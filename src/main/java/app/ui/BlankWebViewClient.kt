package app.ui

import android.webkit.WebViewClient

/** The plain client of the screens' helper web views: pages load inside the view; kind tells its users apart. */
class BlankWebViewClient @JvmOverloads constructor(val kind: Int = 0) : WebViewClient()
