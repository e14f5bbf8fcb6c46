package app.style

import app.settings.SettingsStore

/** Colours of the drawer's text. */
object ListUtils {
    /** The colour of the drawer header's link text: the brand colour. */
    @JvmStatic
    fun getFontColor(): Int = SettingsStore.getBrandColorValue()
}
