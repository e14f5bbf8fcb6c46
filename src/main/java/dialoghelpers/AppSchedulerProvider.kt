package dialoghelpers

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import questiondetail.QuestionDetailBaseViewModel
import com.simpplr.cb.softbanksbgi.R
import dialogs.SortSheetDialog
import org.json.JSONObject
import sortdialog.SortDialogBuilder

/** The question page's sheets and its analytics. */
object AppSchedulerProvider {
    @JvmStatic
    fun createSortDialog(context: Context, builder: SortDialogBuilder) = SortSheetDialog(context, builder)

    /**
     * Asks to confirm a delete (a question when [isQuestion], else an answer); [onConfirm] does it, and the
     * view model's flag for that sheet is raised while it shows.
     */
    @JvmStatic
    fun showDeleteAnswerDialog(activity: Activity, isQuestion: Boolean, onConfirm: DialogInterface.OnClickListener, viewModel: QuestionDetailBaseViewModel) {
        val flag = if (isQuestion) viewModel.questionDeleteSheet else viewModel.showDeleteAnswerDialog
        flag.value = true
        AlertDialog.Builder(activity)
            .setMessage(if (isQuestion) R.string.m2_delete_question_confirmation else R.string.m2_delete_answer_confirmation)
            .setPositiveButton(R.string.action_delete, onConfirm)
            .setNegativeButton(R.string.common_cancel) { d, _ -> d.dismiss() }
            .setOnDismissListener { if (viewModel.loadingState.value != 2) flag.value = false }
            .show()
    }

    /** The same confirmation, under the name the question list's delete sheet gives it. */
    @JvmStatic
    fun showEmptyDeleteSheet(activity: Activity, isQuestion: Boolean, onConfirm: DialogInterface.OnClickListener, viewModel: QuestionDetailBaseViewModel) =
        showDeleteAnswerDialog(activity, isQuestion, onConfirm, viewModel)

    @JvmStatic
    fun trackEvent(event: AnalyticsEvent, contentId: String?, userId: String?) {
        AnalyticsLogger.log(event, JSONObject().put("content_id", contentId).put("user_id", userId))
    }
}
