package questioncallbacks

import android.view.View
import util.AppUtils
import app.ui.MentionFormatter
import com.google.gson.JsonParser
import com.oblalin.aurora.commons.model.feed.AuthoredBy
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
                // The same body as a new question's: the text and the ids of what it mentions.
                val mentioned = activity.postEditText.getUserMentionedList().filterIsInstance<AuthoredBy>()
                    .mapNotNull { it.peopleId?.takeIf(String::isNotBlank) ?: it.id }.distinct()
                val body = JsonParser.parseString(MentionFormatter.format(text, mentioned)).asJsonObject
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
