package app.questions.rows

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.QuestionDetailTextRowBinding
import app.questions.viewmodel.QuestionDetailViewModel
import com.oblalin.aurora.commons.model.question.QuestionUiModel
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback

/** A text row of the question page (the answers header); its icon opens the sort sheet. */
class QuestionTextViewHolder(
    val binding: QuestionDetailTextRowBinding,
    val itemClickCallback: IQuestionDetailPageCallback,
    val viewModel: QuestionDetailViewModel
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(model: QuestionUiModel) {
        binding.tvText.text = model.text ?: ""
        binding.ivSort.setOnClickListener(View.OnClickListener { itemClickCallback.onClickSortIcon() })
    }
}
