package xo

/** A favourite change of a content or site. */
class SubscriptionEvent {
    @JvmField var enabled = false
    @JvmField var contentId: String? = null
    @JvmField var liked: Boolean? = null
}
