package com.oblalin.aurora.sfcore.model

/** Base of the typed replies that the backend type 1 calls hand on (content listing, detail, events, video token). */
abstract class KalturaResult
