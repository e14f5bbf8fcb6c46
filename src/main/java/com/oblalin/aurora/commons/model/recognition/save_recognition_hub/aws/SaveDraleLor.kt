package com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws

import com.google.gson.annotations.SerializedName

/** Body of a hub recognition (recognition/create): the award, recipients, message and where it is shared. */
class SaveDraleLor(
    @SerializedName("awardId") var awardId: String? = null,
    @SerializedName("recipients") var recipients: ArrayList<String> = arrayListOf(),
    @SerializedName("message") var message: String? = null,
    @SerializedName("siteId") var siteId: String? = null
)
