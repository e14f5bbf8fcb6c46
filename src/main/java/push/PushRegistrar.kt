package push

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import database.DatabaseHolder
import okio.v
import upload.FileUploadCache

/** Registers the device for push: fetches its messaging token and keeps it where SettingsStore.getFcmToken reads it. */
class PushRegistrar private constructor() {
    fun register(context: Context) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->
                FileUploadCache.fcmToken = token
                DatabaseHolder.getDatabase().putString("fcmToken", token)
            }
            .addOnFailureListener { e -> v.E("Push", "token fetch failed in ${context.packageName}: ${e.message}") }
    }

    companion object {
        private val shared by lazy { PushRegistrar() }
        @JvmStatic fun getInstance() = shared
    }
}
