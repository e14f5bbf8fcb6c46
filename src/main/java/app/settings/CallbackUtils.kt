package app.settings

import android.content.Context
import io.reactivex.ObservableEmitter
import retrofit2.Call
import retrofit2.Response

// Shared steps of the Retrofit callbacks that feed an Rx emitter, and an int preference write.
object CallbackUtils {
    // A failed call ends the stream with its throwable; the names are those of the checked arguments.
    @JvmStatic
    fun emitFailure(call: Call<*>?, callName: String, t: Throwable?, tName: String, emitter: ObservableEmitter<*>, error: Throwable) {
        requireNotNull(call) { "$callName must not be null" }
        requireNotNull(t) { "$tName must not be null" }
        emitter.tryOnError(error)
    }

    @JvmStatic
    fun reportFailure(call: Call<*>?, callName: String, t: Throwable?, tName: String, emitter: ObservableEmitter<*>, error: Throwable) =
        emitFailure(call, callName, t, tName, emitter, error)

    @JvmStatic
    fun notifyFailure(call: Call<*>?, callName: String, t: Throwable?, tName: String, emitter: ObservableEmitter<*>, error: Throwable) =
        emitFailure(call, callName, t, tName, emitter, error)

    @JvmStatic
    fun emitErrorMessage(message: String, emitter: ObservableEmitter<*>) {
        emitter.tryOnError(Throwable(message))
    }

    @JvmStatic
    fun validateResponse(call: Call<*>?, response: Response<*>?): Boolean {
        requireNotNull(call) { "call must not be null" }
        return response != null && response.isSuccessful
    }

    @JvmStatic
    fun putInt(context: Context, prefsName: String, mode: Int, key: String, value: Int) {
        context.getSharedPreferences(prefsName, mode).edit().putInt(key, value).apply()
    }
}
