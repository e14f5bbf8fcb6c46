/*
 * Fills the heading text from the model and passes taps on the sort icon to the page callback.
 */
package app.questions.rows

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.QuestionDetailTextRowBinding
import app.questions.viewmodel.QuestionDetailViewModel
import com.oblalin.aurora.commons.model.question.QuestionUiModel
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.simpplr.cb.softbanksbgi.R

/** The answers' heading row of the question page: their count and the chosen sort; its icon opens the sort sheet. */
class QuestionTextViewHolder(
    val binding: QuestionDetailTextRowBinding,
    val itemClickCallback: IQuestionDetailPageCallback,
    val viewModel: QuestionDetailViewModel
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(model: QuestionUiModel) {
        // getQuantityString picks the plural form by answerCount and formats the same number into
        // it.
        val count = binding.root.resources.getQuantityString(R.plurals.m3_question_answer_count, model.answerCount, model.answerCount)
        // Without a sort title, only the count shows. With one, the count and the title are joined
        // by a middle dot.
        binding.tvText.text = if (model.sortTitle.isNullOrEmpty()) count else "$count · ${model.sortTitle}"
        // Each bind sets a new listener, replacing the one left from the row's previous bind.
        binding.ivSort.setOnClickListener(View.OnClickListener { itemClickCallback.onClickSortIcon() })
    }
}
