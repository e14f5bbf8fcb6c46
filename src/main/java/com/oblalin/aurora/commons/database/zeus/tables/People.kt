/*
 * Holds a stored person's profile fields, each mapped by Gson to the JSON key named in its
 * annotation. Every field carries @Expose, so even a Gson that skips unexposed fields maps all of
 * them. When the JSON lacks a key, the field keeps its default: null for text, false for flags.
 */
package com.oblalin.aurora.commons.database.zeus.tables

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A stored person (b2), as the profile cache reads it. */
class People {
    /**
     * The JSON key is "id", not "peopleId", so anything reading the raw JSON has to use "id".
     */
    @Expose @SerializedName("id") var peopleId: String? = null
    @Expose @SerializedName("name") var name: String? = null
    @Expose @SerializedName("firstName") var firstName: String? = null
    @Expose @SerializedName("lastName") var lastName: String? = null
    @Expose @SerializedName("title") var title: String? = null
    @Expose @SerializedName("department") var department: String? = null
    @Expose @SerializedName("location") var location: String? = null
    @Expose @SerializedName("email") var email: String? = null
    @Expose @SerializedName("phone") var phone: String? = null
    @Expose @SerializedName("mobile") var mobile: String? = null
    @Expose @SerializedName("phoneExtension") var phoneExtension: String? = null
    @Expose @SerializedName("img") var img: String? = null
    @Expose @SerializedName("coverImageUrlOriginal") var coverImageUrlOriginal: String? = null
    @Expose @SerializedName("about") var about: String? = null
    @Expose @SerializedName("segmentId") var segmentId: String? = null
    @Expose @SerializedName("videoCallUsername") var videoCallUsername: String? = null
    @Expose @SerializedName("videoCallProvider") var videoCallProvider: String? = null
    /**
     * A missing key reads as not following, not favorited, unable to follow, not an app manager
     * and inactive.
     */
    @Expose @SerializedName("isFollowing") var isFollowing: Boolean = false
    @Expose @SerializedName("isFavorited") var isFavorited: Boolean = false
    @Expose @SerializedName("canFollow") var canFollow: Boolean = false
    @Expose @SerializedName("isAppManager") var isAppManager: Boolean = false
    @Expose @SerializedName("isActive") var isActive: Boolean = false
}
