package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** Gives a direct award instance to its recipients with a message. */
class DirectAwardPostRequest(
    @SerializedName("recipients") var recipients: ArrayList<String> = arrayListOf(),
    @SerializedName("message") var message: String? = null
)
