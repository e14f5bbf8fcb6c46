package com.oblalin.aurora.commons.model.recognition.save_recognition.aws

import com.google.gson.annotations.SerializedName

/** Body of a peer recognition: the award, its recipients, message, company values and expertise. */
class SaveRecognition(
    @SerializedName("awardId") var awardId: String? = null,
    @SerializedName("recipients") var recipients: ArrayList<String> = arrayListOf(),
    @SerializedName("message") var message: String? = null,
    @SerializedName("dorlaZa") var dorlaZa: ArrayList<String> = arrayListOf(),
    @SerializedName("expertise") var expertise: ArrayList<String> = arrayListOf()
)
