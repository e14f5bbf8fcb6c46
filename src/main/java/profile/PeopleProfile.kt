/*
 * A mutable holder for one person's profile fields, filled by setting properties one by one. Every
 * text field and permissions start null and every flag starts false, so a field no caller sets
 * reads as null or false.
 */
package profile

import app.profile.ProfilePermissions

/** A person's profile as getUser returns it (b1). */
class PeopleProfile {
    var peopleId: String? = null
    var sfUserId: String? = null
    var name: String? = null
    var title: String? = null
    var department: String? = null
    var location: String? = null
    var email: String? = null
    var phone: String? = null
    var mobile: String? = null
    var phoneExtension: String? = null
    var img: String? = null
    var profileImageUrl: String? = null
    var coverImageFile: String? = null
    var about: String? = null
    var segmentId: String? = null
    var videoCallUsername: String? = null
    var videoCallProvider: String? = null
    var isFollowing: Boolean = false
    var isFavorited: Boolean = false
    var canFollow: Boolean = false
    var isActive: Boolean = false
    /**
     * Stays null until set, so readers must handle a null permissions object.
     */
    var permissions: ProfilePermissions? = null
    var locationId: String? = null
    var departmentId: String? = null
}
