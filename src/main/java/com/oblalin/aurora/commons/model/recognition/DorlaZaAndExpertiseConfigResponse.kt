package com.oblalin.aurora.commons.model.recognition

import com.google.gson.annotations.SerializedName

/** The tenant's recognition config: whether awards carry company values and expertise. */
class DorlaZaAndExpertiseConfigResponse(
    @SerializedName("isDorlaZaEnabled") var isDorlaZaEnabled: Boolean = false,
    @SerializedName("isExpertiseEnabled") var isExpertiseEnabled: Boolean = false
)
