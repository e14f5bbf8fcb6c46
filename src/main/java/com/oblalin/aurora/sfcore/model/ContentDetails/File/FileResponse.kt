package com.oblalin.aurora.sfcore.model.ContentDetails.File

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Reply of a file detail call: status ("success" or "error") and message. */
class FileResponse {
    @Expose @SerializedName("status") var status: String? = null
    @Expose @SerializedName("message") var message: String? = null
}
