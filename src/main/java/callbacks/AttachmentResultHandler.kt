package callbacks

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.oblalin.aurora.sfcore.base.AttachmentBaseFragment

/** The result of one of AttachmentBaseFragment's pickers ([index] 0 to 5): a completed pick goes to the fragment's activityResultCallback with the picker's request code. */
class AttachmentResultHandler(private val fragment: AttachmentBaseFragment, private val index: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val code = if (index < AttachmentActivityResult.REQUEST_CODES.size) AttachmentActivityResult.REQUEST_CODES[index] else result.resultCode
        fragment.activityResultCallback?.activityResult(code, result.data ?: Intent())
    }
}
