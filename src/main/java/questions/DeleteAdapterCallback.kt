package questions

import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.questions.callback.IQuestionListCallback

/** A tap on a question of a delete sheet: on the question page it opens that question. */
class DeleteAdapterCallback(
    private val isDetailPage: Boolean,
    private val questionListCallback: IQuestionListCallback?,
    private val detailPageCallback: IQuestionDetailPageCallback?
) {
    fun onItemClick(item: Any?) {
        val question = item as? QuestionItem ?: return
        if (isDetailPage) detailPageCallback?.openAnotherQuestion(question.questionId ?: return, question.siteId ?: "")
    }
}
