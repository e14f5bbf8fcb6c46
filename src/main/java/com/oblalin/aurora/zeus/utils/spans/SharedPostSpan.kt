package com.oblalin.aurora.zeus.utils.spans

import links.LinkTarget

class SharedPostSpan {
    /** Receives the target of a tapped site, people or category link. */
    interface SharedSpanClickInterface {
        fun onSharedPostClick(sharedPostSpanClick: LinkTarget)
    }
}
