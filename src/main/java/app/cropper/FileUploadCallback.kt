package app.cropper

import android.app.Activity
import android.content.Intent
import app.ui.UploadTracker
import com.oblalin.aurora.zeus.views.cropper.CropImageActivity
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The outcome of sending the cropped image to its upload URL: on success the crop screen returns the
 * uploaded file's id (and the person it belongs to); otherwise it tells the user the upload failed.
 */
class FileUploadCallback(
    private val activity: CropImageActivity,
    private val fileId: String?,
    private val peopleId: String?,
    private val uploadUrl: String?
) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        UploadTracker.uploadUrls.remove(uploadUrl)
        if (response.isSuccessful) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("fileId", fileId).putExtra("peopleId", peopleId))
            activity.finish()
        } else {
            CropImageActivity.showUploadError(activity)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        UploadTracker.uploadUrls.remove(uploadUrl)
        CropImageActivity.showUploadError(activity)
    }
}
