package events

import android.content.Intent

/** Asks the app to return to its launch screen after a logout, with the message and the screen to open after sign-in. */
class LogoutEvent(
    @JvmField val logoutMessage: String? = null,
    @JvmField val salesforceEmail: String? = null,
    @JvmField val targetIntent: Intent? = null,
)
