package events

/** Asks the app to verify the login domain of [email]. */
class DomainCheckEvent(
    @JvmField val email: String?,
    @JvmField val token: String?,
    @JvmField val force: Boolean,
) {
    /** A check of [email] that the user did not force. */
    constructor(email: String?, token: String?) : this(email, token, false)
}
