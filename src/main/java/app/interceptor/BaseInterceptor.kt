package app.interceptor

import okhttp3.Interceptor

/** Base of the app's HTTP interceptors: each logs its exchanges at [level]. */
abstract class BaseInterceptor : Interceptor {
    @JvmField
    var level: LogLevel = LogLevel.NONE

    /** Sends [request] on and logs the exchange at [level] under [tag], its Authorization header hidden. */
    protected fun proceedLogged(chain: okhttp3.Interceptor.Chain, request: okhttp3.Request, tag: String): okhttp3.Response {
        val logger = okhttp3.logging.HttpLoggingInterceptor { android.util.Log.d(tag, it) }.apply { redactHeader("Authorization") }
        logger.level = okhttp3.logging.HttpLoggingInterceptor.Level.valueOf(level.name)
        return logger.intercept(object : okhttp3.Interceptor.Chain by chain {
            override fun request(): okhttp3.Request = request
        })
    }
}
