package app.crash

import android.content.Context

/** Holds the context that a helper is built with (WebViewHelper's context form). */
class ContextStore(@JvmField val context: Context)
