package app.interceptor

import okhttp3.Interceptor

/** Base of the app's HTTP interceptors: each logs its exchanges at [level]. */
abstract class BaseInterceptor : Interceptor {
    @JvmField
    var level: LogLevel = LogLevel.NONE
}
