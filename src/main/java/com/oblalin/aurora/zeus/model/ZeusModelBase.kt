package com.oblalin.aurora.zeus.model

import com.google.gson.annotations.SerializedName

/** Common part of the b2 replies: status, error message and the HTTP code set on arrival. */
open class ZeusModelBase {
    @SerializedName("status") var status: String? = null
    @SerializedName("message") var errorMessage: String? = null
    @Transient var code: Int = 0
}
