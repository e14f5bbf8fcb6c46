package app.scopes

import android.util.Log

object ViewModelScopes {
    @JvmStatic
    fun reportException(e: Throwable) {
        Log.e("AppError", e.message ?: e.toString(), e)
    }
}
