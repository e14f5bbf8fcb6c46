/*
 * Gson wrapper for a page of award details under listOfItems.
 */
package com.oblalin.aurora.commons.model.recognition

import com.google.gson.annotations.SerializedName

class AwardList(@SerializedName("listOfItems") var listOfItems: ArrayList<AwardDetail>? = null)
