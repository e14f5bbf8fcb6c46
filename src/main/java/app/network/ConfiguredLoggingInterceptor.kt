package app.network

import android.content.Context
import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each exchange of the micro-service clients at [level] under the app's package name; lines
 * longer than [maxLineLength] (when above 0) are split, since logcat cuts long lines.
 */
class ConfiguredLoggingInterceptor @JvmOverloads constructor(
    context: Context,
    private val maxLineLength: Int = 0
) : Interceptor {
    private val tag = context.packageName.takeLast(23)
    private val delegate = HttpLoggingInterceptor { message ->
        if (maxLineLength <= 0) Log.d(tag, message)
        else message.chunked(maxLineLength).forEach { Log.d(tag, it) }
    }

    var level: HttpLoggingInterceptor.Level
        get() = delegate.level
        set(value) {
            delegate.level = value
        }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
