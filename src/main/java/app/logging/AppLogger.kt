package app.logging

import okio.v

/** Traces the sign-in and sign-out routing under the "Logout" tag, as the splash does. */
object AppLogger {
    @JvmStatic
    fun log(message: String) = v.E("Logout", message)
}
