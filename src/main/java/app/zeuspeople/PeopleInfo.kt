/*
 * Gson maps each JSON key named in @SerializedName onto the field beside it, so the Kotlin names
 * can differ from the reply's keys. Because the class has a no-argument constructor, keys missing
 * from the reply keep the defaults written here: null for text, false for flags, and an empty
 * PeoplePermissions.
 */
package app.zeuspeople

import com.google.gson.annotations.SerializedName

/** A person's profile as the b2 profile call returns it. */
class PeopleInfo {
    /**
     * The reply's key is "id", not "peopleId", and code reading a profile's id must use this
     * field.
     */
    @SerializedName("id") var peopleId: String? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("firstName") var firstName: String? = null
    @SerializedName("lastName") var lastName: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("department") var department: String? = null
    @SerializedName("location") var location: String? = null
    @SerializedName("email") var email: String? = null
    @SerializedName("phone") var phone: String? = null
    @SerializedName("mobile") var mobile: String? = null
    @SerializedName("phoneExtension") var phoneExtension: String? = null
    @SerializedName("img") var img: String? = null
    @SerializedName("profileImageUrlOriginal") var profileImageUrlOriginal: String? = null
    @SerializedName("coverImageUrlOriginal") var coverImageUrlOriginal: String? = null
    @SerializedName("about") var about: String? = null
    @SerializedName("segmentId") var segmentId: String? = null
    @SerializedName("videoCallUsername") var videoCallUsername: String? = null
    @SerializedName("videoCallProvider") var videoCallProvider: String? = null
    /**
     * Any of these four flags missing from the reply stays false.
     */
    @SerializedName("isFollowing") var isFollowing: Boolean = false
    @SerializedName("isFavorited") var isFavorited: Boolean = false
    @SerializedName("canFollow") var canFollow: Boolean = false
    @SerializedName("isActive") var isActive: Boolean = false
    /**
     * With no "permissions" key, this stays a fresh PeoplePermissions, so isAppManager reads
     * false.
     */
    @SerializedName("permissions") var permissions: PeoplePermissions = PeoplePermissions()
}
