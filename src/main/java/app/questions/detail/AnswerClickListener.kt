package app.questions.detail

import android.view.View
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse

/** The question row's answer buttons: 0 opens the answer editor for the question, 1 upvotes its answer. */
class AnswerClickListener(private val holder: QuestionViewHolder, private val response: QuestionDetailResponse, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> holder.itemClickCallback.onClickAnswerImage(response.id ?: holder.viewModel.questionId, holder.viewModel.siteId)
            1 -> response.answer?.id?.let { holder.viewModel.voteAnswer(it, true) }
        }
    }
}
