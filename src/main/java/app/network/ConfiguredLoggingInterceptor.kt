package app.network

import android.content.Context
import android.util.Log
import app.application.BaseApplication
import app.settings.SettingsStore
import app.token.sync.TokenSyncManager
import constants.AppConstants
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The micro-service clients' interceptor: signs each request with the service token (backend type 1:
 * the JWT that UtilityDataServer issues, fetched when none is held and again once when the service
 * answers 401; type 2: the session's access token) and logs the exchange (its Authorization header hidden) at [level] under the app's
 * package name; lines longer than [maxLineLength] (when above 0) are split, since logcat cuts long lines.
 */
class ConfiguredLoggingInterceptor @JvmOverloads constructor(
    context: Context,
    private val maxLineLength: Int = 0
) : Interceptor {
    private val tag = context.packageName.takeLast(23)
    private val delegate = HttpLoggingInterceptor { message ->
        if (maxLineLength <= 0) Log.d(tag, message)
        else message.chunked(maxLineLength).forEach { Log.d(tag, it) }
    }.apply { redactHeader("Authorization") }

    var level: HttpLoggingInterceptor.Level
        get() = delegate.level
        set(value) {
            delegate.level = value
        }

    private fun token(renew: Boolean): String = when {
        BaseApplication.instance.startCount != 1 -> SettingsStore.getAccessToken().orEmpty()
        !renew && AppConstants.cachedJwtToken().isNotEmpty() -> AppConstants.cachedJwtToken()
        else -> TokenSyncManager.sharedRetrofit.d().fetchJwtToken()
    }

    private fun send(chain: Interceptor.Chain, renew: Boolean): Response {
        val token = token(renew)
        val request = chain.request().let { if (token.isEmpty()) it else it.newBuilder().header("Authorization", "Bearer $token").build() }
        return delegate.intercept(object : Interceptor.Chain by chain {
            override fun request(): Request = request
        })
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = send(chain, false)
        if (response.code != 401 || BaseApplication.instance.startCount != 1) return response
        response.close()
        return send(chain, true)
    }
}
