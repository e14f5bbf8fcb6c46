/*
 * Holds the session's config and service tokens in static fields. saveAppConfig fills the service
 * URLs from a config table, the getters fall back to empty strings, and reset clears every field.
 */
package constants

import com.oblalin.aurora.commons.database.core.tables.AppConfigTable

/** In-memory app config and service tokens of the session (backend type 1); reset on logout. */
object AppConstants {
    const val tag = "AppConstants"

    @JvmField var organizationId: String? = null
    @JvmField var firstLoginDatetime: String? = null
    @JvmField var fileUploadAllowed: String? = null
    @JvmField var servicesConfig: AppConfigTable? = null
    @JvmField var jwtToken: String? = null

    /**
     * Reading these before saveAppConfig or reset assigns them throws. A null URL in the config
     * leaves the previous value.
     */
    lateinit var listenerSuiteBaseUrl: String
    lateinit var microServiceUrl: String
    lateinit var zeusMicroServiceUrl: String
    private lateinit var listenerSuiteToken: String

    @JvmStatic
    fun saveAppConfig(config: AppConfigTable) {
        servicesConfig = config
        config.listenerSuiteAPIURL?.let { listenerSuiteBaseUrl = it }
        config.simpplrMicroServiceUrl?.let { microServiceUrl = it }
        config.zeusMicroServiceUrl?.let { zeusMicroServiceUrl = it }
    }

    @JvmStatic
    fun getServicesBaseUrl(): String = servicesConfig?.simpplrRestServicesBaseUrl ?: ""

    @JvmStatic
    fun hasListenerSuiteToken(): Boolean = ::listenerSuiteToken.isInitialized && listenerSuiteToken.isNotEmpty()

    @JvmStatic
    fun cachedListenerSuiteToken(): String = if (hasListenerSuiteToken()) listenerSuiteToken else ""

    @JvmStatic
    fun setListenerSuiteToken(token: String) {
        listenerSuiteToken = token
    }

    @JvmStatic
    fun cachedJwtToken(): String = jwtToken ?: ""

    @JvmStatic
    fun setJwtToken(token: String) {
        jwtToken = token
    }

    /** Forgets everything held for the session. */
    @JvmStatic
    fun reset() {
        organizationId = null
        firstLoginDatetime = null
        fileUploadAllowed = null
        servicesConfig = null
        jwtToken = null
        // Lateinit fields cannot be set to null, so reset assigns empty strings, which leaves them
        // initialized.
        listenerSuiteToken = ""
        listenerSuiteBaseUrl = ""
        microServiceUrl = ""
        zeusMicroServiceUrl = ""
    }
}
