package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** Awards a nomination: the nomination instance, the winners and the message. */
class NominationAwardPostRequest(
    @SerializedName("nominationInstanceId") var nominationInstanceId: String? = null,
    @SerializedName("recipients") var recipients: ArrayList<String> = arrayListOf(),
    @SerializedName("message") var message: String? = null
)
