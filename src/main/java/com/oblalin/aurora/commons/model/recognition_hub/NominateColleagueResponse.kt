/*
 * Gson reply carrying the id of the created nomination.
 */
package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

class NominateColleagueResponse(@SerializedName("id") var id: String? = null)
