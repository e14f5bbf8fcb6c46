package com.oblalin.aurora.commons.model.base

import com.google.gson.annotations.SerializedName

/** Envelope of the backend's replies: status ("success"/"error"), message and the result. */
open class BaseResponse<T>(@SerializedName("result") var result: T? = null) {
    @SerializedName("status") var status: String? = null
    @SerializedName("message") var message: String? = null
}
