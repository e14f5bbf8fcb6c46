package app.status

/** Published when the status of a campaign expire or delete arrives: loading ends, completed is set, id only on success. */
class StatusEvent {
    @JvmField var loading: Boolean = false
    @JvmField var completed: Boolean = false
    @JvmField var id: String? = null
}
