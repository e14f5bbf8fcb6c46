package com.oblalin.aurora.commons.interfaces

/** Told the resolved page of a deep link, as the JSON the main screen reads from its deepLinkJSON extra. */
interface DeeplinkCallback {
    fun deeplinkResponse(json: String)
}
