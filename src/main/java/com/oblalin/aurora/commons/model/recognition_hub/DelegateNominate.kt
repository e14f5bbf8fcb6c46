package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** The hub's pending actions: awards to give and nominations to make. */
class DelegateNominate(@SerializedName("listOfItems") var listOfItems: ArrayList<DelegateItem>? = null)
