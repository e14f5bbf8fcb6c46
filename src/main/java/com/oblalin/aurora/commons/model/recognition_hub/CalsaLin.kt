package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** A page of an award's comments. */
class CalsaLin(@SerializedName("listOfItems") var listOfItems: ArrayList<CommentItem>? = null)
