/*
 * Gson reply carrying the id the award post returned.
 */
package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

class NominationAwardPostResponse(@SerializedName("id") var id: String? = null)
