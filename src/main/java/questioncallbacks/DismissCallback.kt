package questioncallbacks

import android.content.DialogInterface
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity

/** The question page's sort sheet closed: its flag is cleared. */
class DismissCallback(private val activity: QuestionDetailActivity, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (activity.viewModel2.showSortDialog.value == true) activity.viewModel2.showSortDialog.value = false
    }
}
