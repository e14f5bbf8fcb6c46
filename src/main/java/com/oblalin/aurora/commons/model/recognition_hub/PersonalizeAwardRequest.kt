package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** The personal message of a scheduled award and whether it repeats on later instances. */
class PersonalizeAwardRequest(
    @SerializedName("message") var message: String? = null,
    @SerializedName("repeatMessage") var repeatMessage: Boolean = false
)
