/*
 * Declares the question row's views and its six variable setters;
 * QuestionDetailQuestionRootBindingImpl stores the values and redraws. The parent and duplicate
 * parts are two includes of the same question layout, each wrapped in a QuestionLayoutBinding, so
 * both expose the same title, description, list and answer views.
 */
package app.databinding

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.feed.ExpandableTextHelper
import app.questions.viewmodel.QuestionDetailViewModel
import app.scheduler.AppSchedulerProvider
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.simpplr.cb.softbanksbgi.R

/** Binding of layout/sf_question_detail_question_root_layout: the question (with its answer and listed questions) and the question it duplicates. */
abstract class QuestionDetailQuestionRootBinding(component: Any?, root: View, localFieldCount: Int) :
    ViewDataBinding(component, root, localFieldCount) {
    /**
     * Views are found while the base constructor runs, before the Impl's fields; each id must
     * exist in the layout, or construction throws.
     */
    @JvmField val parentQuestionLayout = QuestionLayoutBinding(root.findViewById(R.id.parentQuestionLayout))
    @JvmField val duplicateLabel: TextView = root.findViewById(R.id.duplicateLabel)
    @JvmField val deleteQuestion: View = root.findViewById(R.id.m5DeleteQuestion)
    @JvmField val duplicateQuestionLayout = QuestionLayoutBinding(root.findViewById(R.id.duplicateQuestionLayout))

    abstract fun setViewModel(viewModel: QuestionDetailViewModel?)
    abstract fun setLinksClickInterface(linksClickInterface: ExpandableTextHelper?)
    abstract fun setContext(context: Context?)
    abstract fun setItemClickCallback(itemClickCallback: IQuestionDetailPageCallback?)
    abstract fun setQuesDetailResponse(quesDetailResponse: QuestionDetailResponse?)
    abstract fun setSchedulerProvider(schedulerProvider: AppSchedulerProvider?)
}
