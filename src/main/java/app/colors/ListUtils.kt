package app.colors

import app.settings.SettingsStore

object ListUtils {
    /** The colour of links in web content: the organisation's primary link colour. */
    @JvmStatic
    fun getLinkColor(): Int = SettingsStore.getPrimaryLinkColor()
}
