package com.oblalin.aurora.sfcore.model

/**
 * Base of the typed replies that the backend type 1 calls hand on (content listing, detail, events, video token),
 * with the HTTP code and message set on arrival.
 */
abstract class KalturaResult {
    @Transient var code: Int = 0
    @Transient var errorMessage: String? = null
}
