package app.network.legacy

import app.interceptor.BaseInterceptor
import app.settings.SettingsStore
import okhttp3.Interceptor
import okhttp3.Response

/** The external services' interceptor (backend type 2): signs each request with the session's access token and logs it at [level]. */
class LegacyBodyInterceptor : BaseInterceptor() {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer " + (SettingsStore.getAccessToken() ?: ""))
            .build()
        return proceedLogged(chain, request, "LegacyBody")
    }
}
