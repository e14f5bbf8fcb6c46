/*
 * Gson wrapper for a page of people under listOfItems, null when absent.
 */
package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.people.PeopleItem

class ColleaguesList(@SerializedName("listOfItems") var listOfItems: ArrayList<PeopleItem>? = null)
