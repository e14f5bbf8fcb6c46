package config

import android.content.Context
import android.content.SharedPreferences
import app.application.BaseApplication
import com.oblalin.aurora.application.App
import app.home.ResponseUtils
import session.SessionManager
import app.settings.SettingsStore

/**
 * Abstract class for accessing environment-related configuration.
 *
 *
 * Settings are read from `SessionManager` or `SettingsStore`, depending on the app type.
 */
abstract class EnvironmentConfig {
    /**
     * Every getter branches on App.getAppType(). Type 1 reads SessionManager, type 2 reads
     * SettingsStore, and any other type gets a default: "", 0 or false.
     */
    companion object {
        /**
         * This is evaluated when the companion is first used, so BaseApplication.getInstance()
         * must already be available. It is the private "NextPageTokenPopular" file.
         */
        val preferences: SharedPreferences = BaseApplication.getInstance()
            .getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)

        /**
         * Provides the base URL for the current app type.
         *
         *
         *
         * @return String representing the base URL.
         */
        fun getBaseUrl(): String {
            if (App.getAppType() == 1) {
                return SessionManager.getBaseUrl()
            } else if (App.getAppType() == 2) {
                return SettingsStore.getBaseUrlInternalLink()
            }
            // An unknown app type yields "", so callers must handle an empty base URL.
            return ""
        }

        /**
         * Retrieves the environment ID configured for the application.
         *
         *
         *
         * @return The environment ID as an integer.
         */
        fun getEnvironmentId(): Int {
            if (App.getAppType() == 1) {
                return SessionManager.getBrandColor()
            } else if (App.getAppType() == 2) {
                return SettingsStore.getBrandColor()
            }
            // An unknown app type yields 0.
            return 0
        }

        /**
         * Gets the code for the current app type.
         *
         *
         *
         * @return A String that represents the code or "" for an unknown app type.
         */
        fun getCode(): String {
            // This stays "" unless the app type is 1 or 2.
            var code = ""
            if (App.getAppType() == 1) {
                code = SessionManager.getBundleCode()
            } else if (App.getAppType() == 2) {
                code = SettingsStore.getBundleCode()
            }
            return code
        }

        /**
         * Returns the segment ID.
         *
         *
         *
         * @return The segment ID as a string.
         */
        fun getSegmentId(): String {
            // This stays "" for an unknown app type.
            var segmentId = ""
            if (App.getAppType() == 1) {
                segmentId = SessionManager.getSegmentId()
            } else if (App.getAppType() == 2) {
                segmentId = SettingsStore.getSegmentId()
            }
            return segmentId
        }

        /**
         * Returns the user-active value for the current app type.
         *
         *
         *
         * @return The user-active value as a string.
         */
        fun getUserActive(): String {
            // This stays "" for an unknown app type.
            var isUserActive = ""
            if (App.getAppType() == 1) {
                isUserActive = SessionManager.getSimpplrUserActive()
            } else if (App.getAppType() == 2) {
                isUserActive = SettingsStore.getSimpplrUserActive()
            }
            return isUserActive
        }

        /**
         * Determines whether the user is logged in or not.
         *
         * @return true if the user is logged in, false otherwise
         */
        fun isUserLoggedIn(): Boolean {
            // This reads the same file as preferences but fetches it again, and it does not depend
            // on app type. If "setUserLoggedIn" was never written, the user counts as logged out.
            return BaseApplication.getInstance()
                .getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("setUserLoggedIn", false)
        }

        /**
         * Checks if maintenance mode is enabled.
         *
         *
         *
         * @return `true` if maintenance mode is enabled; `false` otherwise.
         */
        fun isEnabled(): Boolean {
            // An unknown app type always reports false.
            var isMaintenanceModeEnabled = false
            if (App.getAppType() == 1) {
                isMaintenanceModeEnabled = SessionManager.isMaintenanceModeEnabled()
            } else if (App.getAppType() == 2) {
                isMaintenanceModeEnabled = SettingsStore.isMaintenanceModeEnabled()
            }
            return isMaintenanceModeEnabled
        }

        /**
         * Checks if segmentation is enabled.
         *
         * @return Boolean value indicating whether or not segmentation is enabled.
         */
        val isConfigured: Boolean
            get() {
                // This is recomputed on every read. Nothing is cached.
                var isSegmentEnabled = false
                if (App.getAppType() == 1) {
                    isSegmentEnabled = SessionManager.isSegmentEnabled()
                } else if (App.getAppType() == 2) {
                    isSegmentEnabled = SettingsStore.isSegmentEnabled()
                }
                return isSegmentEnabled
            }

        /**
         * Determines whether the segmentation process is currently in progress.
         *
         * @return `true` if segmentation is in progress, `false` otherwise.
         */
        fun isAvailable(): Boolean {
            // An unknown app type always reports false.
            var isSegmentationInProgress = false
            if (App.getAppType() == 1) {
                isSegmentationInProgress = SessionManager.isSegmentationInProgress()
            } else if (App.getAppType() == 2) {
                isSegmentationInProgress = SettingsStore.isSegmentationInProgress()
            }
            return isSegmentationInProgress
        }

        /**
         * Gets the link for the current app type.
         *
         *
         *
         * @return The link, or "" for an unknown app type.
         */
        fun getLink(): String {
            // The value comes from the active store's getPeopleIdFallback. An unknown app type
            // yields "".
            var link = ""
            if (App.getAppType() == 1) {
                link = SessionManager.getPeopleIdFallback()
            } else if (App.getAppType() == 2) {
                link = SettingsStore.getPeopleIdFallback()
            }
            return link
        }

        /**
         * Stores that the base URL is available.
         */
        fun markBaseUrlAvailable() {
            // Only true is ever written here, and nothing in this class clears
            // "IsBaseUrlAvailable".
            if (App.getAppType() == 1) {
                SessionManager.getInstance()
                // Both app types write the same key to the same file. An unknown app type writes
                // nothing.
                ResponseUtils.saveBoolean(
                    BaseApplication.getInstance(),
                    "NextPageTokenPopular",
                    Context.MODE_PRIVATE,
                    "IsBaseUrlAvailable",
                    true
                )
            } else if (App.getAppType() == 2) {
                SettingsStore.getInstance()
                ResponseUtils.saveBoolean(
                    BaseApplication.getInstance(),
                    "NextPageTokenPopular",
                    Context.MODE_PRIVATE,
                    "IsBaseUrlAvailable",
                    true
                )
            }
        }
    

        /** The endpoint that tells a sign-in e-mail's domain, given when no setting names another. */
        const val DEFAULT_VERIFY_DOMAIN_URL = "https://api.corpnet.example/mobile/verify-domain"

        /**
         * The verify-domain endpoint: the system property "aurora.verifyDomainUrl" when set (such
         * as a backend on this machine), else the stored "verify_domain_url", else the default.
         */
        @JvmStatic
        fun getVerifyDomainUrl(): String = System.getProperty("aurora.verifyDomainUrl")
            ?: preferences.getString("verify_domain_url", null) ?: DEFAULT_VERIFY_DOMAIN_URL
    
        /** The key the verify-domain endpoint takes (its x-simpplr-auth-key header), which also opens the org info: property "aurora.verifyDomainKey", else the stored "verify_domain_key". */
        @JvmStatic
        fun getVerifyDomainKey(): String = System.getProperty("aurora.verifyDomainKey")
            ?: preferences.getString("verify_domain_key", null) ?: ""

        /** The brand colour of the signed-in org (the one store both app types share). */
        @JvmStatic
        fun getBrandColor(): Int = SettingsStore.getBrandColor()

        /** The b1 deep-link service: the system property "aurora.deepLinkUrl" when set (such as a backend on this machine), else the hosted service. */
        @JvmStatic
        fun getDeepLinkServiceUrl(): String = System.getProperty("aurora.deepLinkUrl") ?: "https://services.company.example/deeplinking/"

        /** The translation service: the system property "aurora.translationUrl" when set (such as a backend on this machine), else the hosted one. */
        @JvmStatic
        fun getTranslationServiceUrl(): String = System.getProperty("aurora.translationUrl") ?: "https://translation.googleapis.com/"

        /** Google Drive's file service (the b2 file preview): the system property "aurora.googleDriveUrl" when set (such as a backend on this machine), else Google's. */
        @JvmStatic
        fun getGoogleDriveUrl(): String = System.getProperty("aurora.googleDriveUrl") ?: "https://www.googleapis.com/"
    }
}
