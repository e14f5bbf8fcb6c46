package events

/** Asks the app to start again from the splash screen, with the reason carried to it. */
class RestartEvent(
    @JvmField val appUpdate: Boolean = false,
    @JvmField val logoutMessage: String? = null,
    @JvmField val salesforceEmail: String? = null,
) {
    constructor(logoutMessage: String?, salesforceEmail: String?, appUpdate: Boolean) : this(appUpdate, logoutMessage, salesforceEmail)
}
