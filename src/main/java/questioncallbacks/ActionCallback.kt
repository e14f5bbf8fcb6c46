package questioncallbacks

import android.content.DialogInterface
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity

/** Confirmations of the question page's delete sheets: kind 0 deletes the question [id], 1 the answer [id]; a progress dialog shows until the reply. */
class ActionCallback(private val activity: QuestionDetailActivity, private val id: String, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.dialogUtil.showProgressDialog(activity)
        if (kind == 0) activity.viewModel2.deleteQuestion(id) else activity.viewModel2.deleteAnswer(id)
    }
}
