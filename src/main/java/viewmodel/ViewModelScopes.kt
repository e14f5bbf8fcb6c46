package viewmodel

import android.util.Log

object ViewModelScopes {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
