package callbacks

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.oblalin.aurora.sfcore.base.AttachmentBaseActivity

/** The result of one of AttachmentBaseActivity's pickers ([index] 0 to 5): a completed pick goes to the screen's handling under its request code; the attached-files screen's answer goes to the screen when it listens for it. */
class AttachmentActivityResult(private val activity: AttachmentBaseActivity, private val index: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: Intent()
        if (index == 5) {
            (activity as? AttachmentBaseActivity.DialogUtilCallback)?.activityResult(result.resultCode, data)
        } else {
            activity.handleActivityResult(REQUEST_CODES[index], data)
        }
    }

    companion object {
        /** Camera photo, camera video, photos, photos and videos, files. */
        val REQUEST_CODES = intArrayOf(256, 257, 233, 250, 234)
    }
}
