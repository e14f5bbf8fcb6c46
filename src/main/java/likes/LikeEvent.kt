package likes

/** A like or unlike of the content with [contentId], as the detail screens show it. */
class LikeEvent {
    var contentId: String? = null
    var isLiked = false
}
