package events

import app.core.SharedState
import app.util2.AppUtils

/** The bus told when the access token was renewed (App listens to it). */
object TokenRenewedBusProvider {
    @JvmStatic
    fun get(): SharedState = AppUtils.getSharedState()
}
