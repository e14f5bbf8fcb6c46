package questioncallbacks

import android.widget.Toast
import app.core.ToggleFlags
import app.feed.ViewUtils
import com.google.android.material.snackbar.Snackbar
import com.oblalin.aurora.commons.model.question.FileItem
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import model.MentionData

/**
 * The question page's observers and handlers, by kind: 0 the attached files row (opens the list), 1 an error,
 * 2 a snackbar message, 3 the pending-answers bar, 4 the answer delete finished, 5 the sort sheet closed, 6 the
 * question deleted, 7 the page's rows, 8 a file to open, 9 the question delete sheet, 10 the app bar flags,
 * 11 the mention suggestions, 12 their total, 13 the composer shown or hidden.
 */
class ActivityCallback(private val activity: QuestionDetailActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val vm = activity.viewModel2
        when (kind) {
            0 -> activity.openAttachedFiles()
            1 -> {
                activity.binding.refreshLayout.isRefreshing = false
                activity.showNetworkFailError(value as Throwable?)
            }
            2 -> (value as String?)?.let { Snackbar.make(activity.binding.root, it, Snackbar.LENGTH_SHORT).show() }
            3 -> QuestionDetailActivity.updateSnackbarVisibility(activity)
            4, 9 -> if (value == false) activity.dialogUtil.dismissProgressDialog()
            5 -> if (value == false) activity.sortDialog?.dismiss()
            6 -> activity.finishWithDeletedQuestion(false, null)
            7 -> {
                val map = value as Map<*, *>? ?: return
                activity.binding.refreshLayout.isRefreshing = false
                val rows = map["rows"] as ArrayList<*>? ?: return
                activity.questionDetailAdapter?.setData(rows)
                // A deep-linked answer is scrolled to once, when it first shows below the question and heading rows.
                if (vm.openDeepLinkedAnswer.value == true && !activity.isDeepLinkOpened && rows.size > 2 && map["question"] != null) {
                    activity.isDeepLinkOpened = true
                    activity.binding.questionDetailRecyclerView.scrollToPosition(2)
                }
            }
            8 -> (value as FileItem?)?.let { activity.fileClicked(it) }
            10 -> (value as ToggleFlags?)?.let { if (it.hidden) ViewUtils.hide(activity.binding.snackbarTextView) }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<MentionData>? ?: return
                val mentions = activity.mentionViewModel
                if (items.isEmpty()) {
                    if (mentions.topicQuery != null && mentions.lastTerm == null) activity.mentionData?.topicNoSuggestionString = mentions.topicQuery
                    else activity.mentionData?.peopleOrSiteNoSuggestionsString = mentions.query
                }
                activity.photosAdapter.setItems(items)
            }
            12 -> activity.binding.questionHeader.labelsRecyclerView.contentDescription = value?.toString()
            13 -> if (value is Boolean) activity.binding.postParentLayout.root.visibility = if (value) android.view.View.VISIBLE else android.view.View.GONE
            else -> Toast.makeText(activity, value?.toString() ?: "", Toast.LENGTH_SHORT).show()
        }
    }
}
