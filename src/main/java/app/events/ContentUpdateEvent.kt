package app.events

/** Tells the content screens that the content with this id changed to the given state. */
class ContentUpdateEvent {
    @JvmField var id: String? = null
    @JvmField var state: Boolean = false
}
