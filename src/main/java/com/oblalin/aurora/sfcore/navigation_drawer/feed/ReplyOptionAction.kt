package com.oblalin.aurora.sfcore.navigation_drawer.feed

/** Acts on a reply chosen from its options. */
interface ReplyOptionAction {
    fun deleteReply(index: Int)
}
