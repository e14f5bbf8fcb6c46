package app.events

/** A follow change of the item with this id. */
class SubscriptionEvent {
    @JvmField var isChanged: Boolean = false
    @JvmField var id: String? = null
    @JvmField var isFollowing: Boolean = false
}
