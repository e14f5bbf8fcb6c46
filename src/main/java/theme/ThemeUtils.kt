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

    // The org's link and dark-mode colours and feature-flag key from the config sync.
    @JvmField var primaryLinkColor: String? = null
    @JvmField var primaryDarkModeLinkColor: String? = null
    @JvmField var primaryDarkModeColor: String? = null
    @JvmField var harnessKey: String? = null
    @JvmStatic fun setPrimaryLinkColor(color: String?) { primaryLinkColor = color }
    @JvmStatic fun setPrimaryDarkModeLinkColor(color: String?) { primaryDarkModeLinkColor = color }
    @JvmStatic fun setPrimaryDarkModeColor(color: String?) { primaryDarkModeColor = color }
    @JvmStatic fun setHarnessKey(key: String?) { harnessKey = key }

    /** The app's live-update socket, reconnected to the URL each endpoint call returns. */
    @JvmField val booleanResult = LiveSocket()

    class LiveSocket {
        var webSocket: okhttp3.WebSocket? = null
        var listener: okhttp3.WebSocketListener? = null

        fun connect(url: String) {
            val socketListener = object : okhttp3.WebSocketListener() {}
            listener = socketListener
            webSocket = okhttp3.OkHttpClient().newWebSocket(okhttp3.Request.Builder().url(url).build(), socketListener)
        }
    }
}
