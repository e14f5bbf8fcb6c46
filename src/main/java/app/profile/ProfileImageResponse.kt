/*
 * Nullable wrapper for a profile image reply: status, message and result.
 */
package app.profile

data class ProfileImageResponse(
    val status: Int?,
    val message: String?,
    val result: ProfileImageResult?
)
