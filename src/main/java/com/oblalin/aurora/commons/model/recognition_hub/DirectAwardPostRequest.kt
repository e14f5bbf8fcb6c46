package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** Gives a direct award instance to its recipients with a message, the company values and the expertise (as SaveRecognition names them). */
class DirectAwardPostRequest(
    @SerializedName("recipients") var recipients: ArrayList<String> = arrayListOf(),
    @SerializedName("message") var message: String? = null,
    @SerializedName("dorlaZa") var dorlaZa: ArrayList<String> = arrayListOf(),
    @SerializedName("expertise") var expertise: ArrayList<String> = arrayListOf()
)
