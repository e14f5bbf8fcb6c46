/*
 * Holds the profile image URL, null when the reply carries none.
 */
package app.profile

data class ProfileImageResult(
    val url: String?
)
