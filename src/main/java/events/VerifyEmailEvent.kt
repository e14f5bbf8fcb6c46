package events

import android.content.Intent

/** Asks the app to open the e-mail verification screen, then [targetIntent]. */
class VerifyEmailEvent(@JvmField val targetIntent: Intent? = null)
