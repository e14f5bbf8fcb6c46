/*
 * Binds one answer into its row: the expandable body with a see-more label, the highlight
 * background, the vote button and the delete button. Votes go to the view model, and deletes go to
 * the page callback.
 */
package app.questions.detail

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.QuestionDetailAnswerBinding
import app.callbacks.TextTagCallback
import app.feed.ExpandableTextHelper
import app.questions.viewmodel.QuestionDetailViewModel
import app.scheduler.AppSchedulerProvider
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso

/** An answer row of the question page (registered as its text's callback); with deepLinked, the answer the page was opened for is highlighted. */
class AnswerViewHolder(
    val binding: QuestionDetailAnswerBinding,
    val picasso: Picasso,
    val viewModel: QuestionDetailViewModel,
    val linksClickInterface: ExpandableTextHelper,
    val itemClickCallback: IQuestionDetailPageCallback,
    val context: Context,
    val deepLinked: Boolean
) : RecyclerView.ViewHolder(binding.root), TextTagCallback {
    fun bind(answer: Answer) {
        // A null answer id becomes an empty string for the text helper, the highlight check, the
        // vote and the delete.
        val id = answer.id ?: ""
        AppSchedulerProvider.setAnswerExpandableText(
            binding.tvAnsDescription, linksClickInterface, context.getString(R.string.common_see_more), answer.body, id,
            this
        )
        // Each bind sets the background, so a recycled row never keeps another answer's highlight.
        binding.root.setBackgroundResource(
            if (deepLinked && id == viewModel.answerId) R.color.systemgrey6 else android.R.color.transparent
        )
        // The label combines the upvoted or upvote word with the vote count through
        // m5_answer_votes.
        binding.btnUpvote.text = context.getString(R.string.m5_answer_votes,
            context.getString(if (answer.isVoted) R.string.m5_answer_upvoted else R.string.m3_question_upvote), answer.votes)
        // Sends the opposite of the current state, so tapping a voted answer takes the vote back.
        binding.btnUpvote.setOnClickListener { viewModel.voteAnswer(id, !answer.isVoted) }
        // GONE rather than INVISIBLE, so an answer that cannot be deleted leaves no gap.
        binding.btnDelete.visibility = if (answer.canDelete) android.view.View.VISIBLE else android.view.View.GONE
        binding.btnDelete.setOnClickListener { itemClickCallback.deleteAnswer(id, false) }
    }
}
