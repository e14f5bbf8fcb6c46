package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** A page of the hub's activity stream. */
class ActivityResponse(@SerializedName("listOfItems") var listOfItems: ArrayList<ActivityItem>? = null)
