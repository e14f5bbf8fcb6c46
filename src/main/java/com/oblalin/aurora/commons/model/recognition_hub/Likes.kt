/*
 * Like state from JSON; the fields default to false and 0.
 */
package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

class Likes(@SerializedName("liked") var liked: Boolean = false, @SerializedName("count") var count: Int = 0)
