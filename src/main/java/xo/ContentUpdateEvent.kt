package xo

/** A like change of a content. */
class ContentUpdateEvent {
    @JvmField var contentId: String? = null
    @JvmField var liked: Boolean? = null
}
