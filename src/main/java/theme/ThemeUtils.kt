package theme

object ThemeUtils {
    /** Whether the crop screen (backend type 1) may take a photo with the camera. */
    @JvmField var useCameraIntent: Boolean = false

    /** The brand colour used when the organisation has none. */
    @JvmStatic
    fun getDefaultColor(): String = "#1A73E8"

    /** The signed-in user's people id. */
    @JvmStatic
    fun currentPeopleId(): String? = app.settings.SettingsStore.currentPeopleId()
    /** The brand colour of the organisation, as a colour int. */
    @JvmStatic
    fun getPrimaryColor(): Int = app.settings.SettingsStore.getBrandColor()

    /** The colour that tints selected controls: the brand colour. */
    @JvmStatic
    fun getThemeColor(): Int = getPrimaryColor()
}
