package app.questions.detail

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.QuestionDetailQuestionRootBinding
import app.feed.ExpandableTextHelper
import app.questions.viewmodel.QuestionDetailViewModel
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.squareup.picasso.Picasso

/** The question row of the question page, holding what its binding is given on each bind. */
class QuestionViewHolder(
    val binding: QuestionDetailQuestionRootBinding,
    val picasso: Picasso,
    val viewModel: QuestionDetailViewModel,
    val linksClickInterface: ExpandableTextHelper,
    val itemClickCallback: IQuestionDetailPageCallback,
    val context: Context
) : RecyclerView.ViewHolder(binding.root)
