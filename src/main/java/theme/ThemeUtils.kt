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

    // Session values the HTTP interceptor reads and rewrites (backend type 2 store).
    private fun db() = database.DatabaseHolder.getDatabase()

    @JvmStatic
    fun getBaseUrl(): String = app.settings.SettingsStore.getBaseUrl()

    @JvmStatic
    fun getInstanceUrl(): String = app.settings.SettingsStore.getInstanceUrl() ?: ""

    /** The organisation's own instance, from the e-mail check; the signed-in instance while it has none. */
    @JvmStatic
    fun getDefaultInstanceUrl(): String =
        app.settings.SettingsStore.getOrgSfInstanceUrl().takeUnless { it.isNullOrEmpty() } ?: getInstanceUrl()

    @JvmStatic
    fun getOrgBaseUrl(): String = getBaseUrl()

    /** The token endpoint, which the interceptor leaves pointed where it is. */
    @JvmStatic
    fun getLoginUrl(): String = getBaseUrl() + "services/oauth2/token"

    @JvmStatic
    fun getBearerToken(): String = app.settings.SettingsStore.getAccessToken() ?: ""

    @JvmStatic
    fun getRefreshToken(): String = db().getString("RefreshToken")

    /** The session's refresh token, which renews its access token. */
    @JvmStatic
    fun getSessionId(): String = getRefreshToken()

    /** Moves the session to [instanceUrl] after the server redirected it. */
    @JvmStatic
    fun setSessionId(instanceUrl: String?) {
        if (instanceUrl.isNullOrEmpty()) return
        upload.FileUploadCache.instanceUrl = instanceUrl
        db().putString("instance_url", instanceUrl)
    }

    /** The domain a redirect pointed at, which the domain check verifies next. */
    @JvmStatic
    fun setDomain(domain: String?) = db().putString("pending_domain", domain)

    @JvmStatic
    fun getPendingDomain(): String = db().getString("pending_domain")

    /** The last answer of the org-info call that failed with a server error. */
    @JvmField var errorBody: String? = null

    @JvmStatic
    fun setBody(body: String?) {
        errorBody = body
    }

    /** The signed-in user's id, as the analytics events carry it. */
    @JvmStatic
    fun getUserId(): String = app.settings.SettingsStore.getUserId() ?: ""

    @JvmStatic
    fun getCurrentUserId(): String = getUserId()
    /** The colour that tints selected controls: the brand colour. */
    @JvmStatic
    fun getThemeColor(): Int = getPrimaryColor()
}
