package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** Recognition hub activities, as returned for a list of recognition ids. */
class ActivityList(@SerializedName("listOfItems") var listOfItems: ArrayList<ActivityItem>? = null)
