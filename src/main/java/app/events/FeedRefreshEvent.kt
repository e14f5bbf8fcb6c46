package app.events

/** Tells the feed that the item with this id changed to the given state. */
class FeedRefreshEvent {
    @JvmField var updated: Boolean = false
    @JvmField var id: String? = null
    @JvmField var state: Boolean = false
}
