package com.oblalin.aurora.sfcore.model

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem

/** A page of recognition activity items. */
class ActivityDataResponse(@SerializedName("results") var results: ArrayList<ActivityItem>? = null)
