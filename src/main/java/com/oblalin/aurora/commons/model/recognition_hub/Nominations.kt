package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.people.PeopleItem

/** A page of the nominees of a nomination instance. */
class Nominations(@SerializedName("listOfItems") var listOfItems: ArrayList<PeopleItem>? = null)
