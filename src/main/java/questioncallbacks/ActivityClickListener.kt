package questioncallbacks

import android.view.View
import util.AppUtils
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity

/** The question page's buttons: 0 back, 1 post the answer, 2 attach, 3 the pending-answers bar (reloads and hides it). */
class ActivityClickListener(private val activity: QuestionDetailActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                val text = activity.postEditText.text?.toString()?.trim() ?: ""
                val files = attachedFileIds()
                if (text.isEmpty() && files.isEmpty()) return
                AppUtils.hideKeyboard(activity.postEditText)
                val body = JsonObject().apply {
                    addProperty("text", text)
                    add("mentions", com.google.gson.Gson().toJsonTree(activity.postEditText.getUserMentionedList()))
                }
                activity.viewModel2.postAnswer(body, files)
                activity.postEditText.setText("")
                activity.clearAttachments()
            }
            2 -> activity.showMediaDialog(activity, attachedFileIds().size, null, v)
            else -> {
                activity.viewModel2.showSlackDialog.value = false
                activity.viewModel2.fetchQuestionDetail(true)
            }
        }
    }

    /** The attached photos, videos and files, by their uploaded id where they have one. */
    private fun attachedFileIds(): List<String> = activity.viewModel.let { vm ->
        listOfNotNull(vm.mediaItemsMap?.values, vm.photoAttachmentMap?.values, vm.videoAttachmentMap?.values)
            .flatten().map { it.entryId ?: it.uniqueId }.distinct()
    }
}
