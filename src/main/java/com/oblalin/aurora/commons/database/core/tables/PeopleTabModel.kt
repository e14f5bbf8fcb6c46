package com.oblalin.aurora.commons.database.core.tables

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A row of the people tab: a person ("peopleList"), or the header with the result count
 * ("peopleCount").
 */
class PeopleTabModel {
    @Expose @SerializedName("type") var type: String? = null
    @Expose @SerializedName("count") var count: Int = 0
    @Expose @SerializedName("id") var id: String? = null
    @Expose @SerializedName("name") private var displayName: String? = null
    @Expose @SerializedName("img") private var imageUrl: String? = null
    @Expose @SerializedName("title") private var jobTitle: String? = null
    @Expose @SerializedName("department") private var department: String? = null
    @Expose @SerializedName("location") private var location: String? = null

    fun getDisplayName(): String? = displayName
    fun getImageUrl(): String? = imageUrl
    fun getJobTitle(): String? = jobTitle
    fun getDepartment(): String? = department
    fun getLocation(): String? = location
}
