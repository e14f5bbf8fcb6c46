package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** A page of a user's nominations. */
class NominationDetailResponse(@SerializedName("listOfItems") var listOfItems: ArrayList<DelegateItem>? = null)
