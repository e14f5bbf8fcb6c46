package app.network

import app.interceptor.BaseInterceptor
import okhttp3.Interceptor
import okhttp3.Response

/** The external services' interceptor (backend type 1): signs each request with the session's bearer token and logs it at [level]. */
class HttpBodyInterceptor : BaseInterceptor() {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer " + theme.ThemeUtils.getBearerToken())
            .build()
        return proceedLogged(chain, request, "HttpBody")
    }
}
