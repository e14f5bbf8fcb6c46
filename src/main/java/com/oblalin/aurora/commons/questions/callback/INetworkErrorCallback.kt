package com.oblalin.aurora.commons.questions.callback

/** A screen told that a request failed for want of a connection. */
interface INetworkErrorCallback {
    fun showNetworkError()
}
