package com.oblalin.aurora.commons.model.coveo

import com.google.gson.annotations.SerializedName

/** Request body of the enterprise-search token call: the user's access token. */
data class CoveoToken(@SerializedName("accessToken") val accessToken: String?)
