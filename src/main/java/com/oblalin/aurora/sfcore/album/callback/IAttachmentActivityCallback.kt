package com.oblalin.aurora.sfcore.album.callback

/** The screen an attachment base activity picks files for: told when a pick came back while offline. */
interface IAttachmentActivityCallback {
    fun handleNotNetworkError()
}
