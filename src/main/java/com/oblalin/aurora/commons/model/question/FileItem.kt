package com.oblalin.aurora.commons.model.question

import com.google.gson.annotations.SerializedName

/** A file attached to a question or answer; context names its storage (intranet, box, ...). */
class FileItem {
    @SerializedName("id") var id: String? = null
    @SerializedName("type") var type: String? = null
    @SerializedName("context") var context: String? = null
    @SerializedName("rootDirectory") var rootDirectory: String? = null
}
