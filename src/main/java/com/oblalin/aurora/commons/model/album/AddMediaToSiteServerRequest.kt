package com.oblalin.aurora.commons.model.album

import com.google.gson.annotations.SerializedName

/** Media to add to an album: the album's content id, the picked file (its address and type, not sent) and, once uploaded, the file's id and kind. */
class AddMediaToSiteServerRequest(@SerializedName("albumId") val albumId: String?, @Transient val fileUri: String, @Transient val mimeType: String?) {
    @SerializedName("fileId") var fileId: String? = null
    @SerializedName("type") var type: String? = null
}
