package com.oblalin.aurora.commons.model.recognition.post_zeus

import com.google.gson.annotations.SerializedName

/** Body of a b2 recognition post: the award, recipients, message and the uploaded image. */
class RecognitionPost(
    @SerializedName("awardId") var awardId: String? = null,
    @SerializedName("recipients") var recipients: ArrayList<String> = arrayListOf(),
    @SerializedName("body") var body: String? = null,
    @SerializedName("imageId") var imageId: String? = null
)
