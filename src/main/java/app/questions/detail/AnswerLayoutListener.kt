package app.questions.detail

import android.text.TextUtils
import android.view.ViewTreeObserver
import android.widget.TextView
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse

/** Once the duplicated question's answer is laid out, cuts it to three lines; the full answer is on that question's page. */
class AnswerLayoutListener(
    private val textView: TextView,
    private val response: QuestionDetailResponse,
    private val holder: QuestionViewHolder
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (textView.lineCount > MAX_LINES) {
            textView.maxLines = MAX_LINES
            textView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    private companion object {
        const val MAX_LINES = 3
    }
}
