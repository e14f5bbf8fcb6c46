package com.oblalin.aurora.sfcore.utils

/** Handling of links inside a content's web view. */
object InternalLinkHandlerUtility {
    /** Told the offset, inside the web view, of the anchor an internal link points at, to scroll there. */
    interface WebViewTragetOffset {
        fun offsetValue(value: Int)
    }
}
