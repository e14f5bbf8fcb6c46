package standin

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.application.BaseApplication
import app.settings.SettingsStore
import com.oblalin.aurora.application.App
import constants.AppConstants
import database.DatabaseHolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import upload.FileUploadCache

/**
 * Tests' sign-in: starts the stand-in backend and stores the session that sign-in leaves (the
 * logged-in flag, the backend address, the tokens, the session code and the user id), pointing at the stand-in, for
 * backend type 1 (b1) or 2 (b2); with [online] the device's network offers internet access, with [microServices] the
 * app config's micro-service address is the stand-in's. Stopping the backend forgets the session again, so the next test
 * starts signed out.
 */
object TestSession {
    fun signIn(appType: Int = 1, userId: String = "u1", online: Boolean = false, microServices: Boolean = false): StandInBackend {
        val backend = StandInBackend.start()
        App.setAppType(appType)
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
            .putBoolean("setUserLoggedIn", true).putBoolean("isOnboardingTutorialsShown", true).commit()
        // SessionPrefs keeps the preferences of the sandbox's first app (a static): the session is marked there too
        app.session.SessionPrefs.nextPageTokenPrefs.edit().putBoolean("setUserLoggedIn", true).commit()
        val token = backend.issueToken(userId)
        val url = backend.baseUrl
        with(DatabaseHolder.getDatabase()) {
            putString("AccessToken", token)
            putString("RefreshToken", java.util.UUID.randomUUID().toString().also { backend.refreshTokens[it] = userId })
            putString("instance_url", url.trimEnd('/'))
            putString("sfUserId", userId)
            putString("org_sf_oauth_url", url.trimEnd('/'))
        }
        FileUploadCache.accessToken = token
        FileUploadCache.instanceUrl = url.trimEnd('/')
        SettingsStore.setBaseUrl(url)
        SettingsStore.setRestServicesBaseUrl(url)
        SettingsStore.setBundleCode(java.util.UUID.randomUUID().toString())
        backend.onStop += ::signOut
        if (microServices) AppConstants.microServiceUrl = url.trimEnd('/')
        if (online) {
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        }
        return backend
    }

    private fun signOut() {
        DatabaseHolder.getDatabase().clear()
        app.session.SessionPrefs.nextPageTokenPrefs.edit().remove("setUserLoggedIn").commit()
        FileUploadCache.accessToken = null
        FileUploadCache.instanceUrl = null
        FileUploadCache.baseUrl = null
        FileUploadCache.bundleCode = null
        // The in-memory Firebase store is a static that outlives the test: the profiles blocked in it go with the session.
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference("UGCBlockedUsers").removeValue()
    }
}
