package events

import app.core.AppBus
import app.util2.LocaleHelper

/** The bus that ends the session: a flag on it logs the user out (App listens to it). */
object SessionStateBusProvider {
    @JvmStatic
    fun get(): AppBus = LocaleHelper.getLocaleBus()!!
}
