package com.oblalin.aurora.zeus.views.cropper

import android.widget.Toast
import com.simpplr.cb.softbanksbgi.R
import retrofit2.Retrofit

/** The crop screen of backend type 2. */
open class CropImageActivity : com.oblalin.aurora.sfcore.views.cropper.CropImageActivity() {
    /** Sends the cropped image to the upload URL the server handed out (an absolute URL, so the base only has to be valid). */
    val apiService: com.oblalin.aurora.sfcore.network.RestAPIInterface by lazy {
        Retrofit.Builder().baseUrl(app.settings.SettingsStore.getBaseUrl().let { if (it.endsWith("/")) it else "$it/" }).build()
            .create(com.oblalin.aurora.sfcore.network.RestAPIInterface::class.java)
    }

    companion object {
        /** Tells the user the cropped image could not be uploaded. */
        @JvmStatic
        fun showUploadError(activity: CropImageActivity) =
            Toast.makeText(activity, R.string.common_error_message, Toast.LENGTH_LONG).show()
    }
}
