package com.oblalin.aurora.sfcore.model.ContentDetails.File

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Reply of a file data call: status ("success" or "error") and message. */
class FileDataResponse {
    @Expose @SerializedName("status") var status: String? = null
    @Expose @SerializedName("message") var message: String? = null
}
