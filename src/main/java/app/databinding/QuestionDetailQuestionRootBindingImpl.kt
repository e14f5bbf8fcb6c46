/*
 * Keeps the six bound values and redraws the row in one pass. It fills the question's title,
 * answer, listed duplicates and delete action; only when the question duplicates another does it
 * fill the second question layout, as a read-only preview that opens the original. Setters never
 * draw; drawing waits for executeBindings.
 */
package app.databinding

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingComponent
import app.feed.ExpandableTextHelper
import app.helpers.AppUtils
import app.questions.viewmodel.QuestionDetailViewModel
import app.scheduler.AppSchedulerProvider
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.squareup.picasso.Picasso

/** Fills the question row from quesDetailResponse; each setter marks its bit in dirtyFlags and asks for a rebind. */
class QuestionDetailQuestionRootBindingImpl(component: DataBindingComponent?, root: View) :
    QuestionDetailQuestionRootBinding(component, root, 0) {
    /**
     * -1 sets every bit so the first pass runs; executeBindings resets it to 0.
     */
    @JvmField var dirtyFlags: Long = -1
    @JvmField var picasso: Picasso? = null
    private var viewModel: QuestionDetailViewModel? = null
    private var linksClickInterface: ExpandableTextHelper? = null
    private var context: Context? = null
    private var itemClickCallback: IQuestionDetailPageCallback? = null
    private var quesDetailResponse: QuestionDetailResponse? = null
    private var schedulerProvider: AppSchedulerProvider? = null

    init {
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Example: from 0, setContext (0x4) and then setQuesDetailResponse (0x10) leave 0x14, so
     * hasPendingBindings is true.
     */
    private fun mark(bit: Long) {
        synchronized(this) { dirtyFlags = dirtyFlags or bit }
        requestRebind()
    }

    override fun setViewModel(viewModel: QuestionDetailViewModel?) { this.viewModel = viewModel; mark(0x1L) }
    override fun setLinksClickInterface(linksClickInterface: ExpandableTextHelper?) { this.linksClickInterface = linksClickInterface; mark(0x2L) }
    override fun setContext(context: Context?) { this.context = context; mark(0x4L) }
    override fun setItemClickCallback(itemClickCallback: IQuestionDetailPageCallback?) { this.itemClickCallback = itemClickCallback; mark(0x8L) }
    override fun setQuesDetailResponse(quesDetailResponse: QuestionDetailResponse?) { this.quesDetailResponse = quesDetailResponse; mark(0x10L) }
    override fun setSchedulerProvider(schedulerProvider: AppSchedulerProvider?) { this.schedulerProvider = schedulerProvider; mark(0x20L) }

    public override fun requestRebind() = super.requestRebind()

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = -1 }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { dirtyFlags != 0L }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        // Every bit is cleared and every view redrawn, whatever was marked.
        synchronized(this) { dirtyFlags = 0 }
        val response = quesDetailResponse
        val parent = parentQuestionLayout
        parent.tvQuesTitle.text = response?.title ?: ""
        // The answer part shows only when an answer exists; its text is not written here.
        val answered = response?.answer != null
        parent.answerLayout.root.visibility = if (answered) View.VISIBLE else View.GONE
        val duplicates = response?.listOfDuplicates
        // The list hides when the duplicates are null or empty, but setRecyclerData still receives
        // them, null included.
        parent.listLayout.root.visibility = if (duplicates.isNullOrEmpty()) View.GONE else View.VISIBLE
        AppUtils.setRecyclerData(parent.listLayout.recyclerView, duplicates)
        deleteQuestion.visibility = if (response?.canDelete == true) View.VISIBLE else View.GONE
        // The response is captured now, but itemClickCallback is read at tap time, so a later
        // setter takes effect without a rebind; a null id makes the tap do nothing.
        deleteQuestion.setOnClickListener { response?.id?.let { itemClickCallback?.deleteQuestion(it) } }
        val original = response?.duplicateOf
        // The label and the preview share one visibility, so they appear together only when
        // duplicateOf is set.
        val shown = if (original != null) View.VISIBLE else View.GONE
        duplicateLabel.visibility = shown
        duplicateQuestionLayout.root.visibility = shown
        // With no original, the preview is only hidden; its earlier text and click handler stay
        // from the previous bind.
        if (original == null) return
        duplicateQuestionLayout.tvQuesTitle.text = original.title ?: ""
        // The preview shows only the title and the answer: the description, the list and both
        // answer buttons are hidden.
        duplicateQuestionLayout.tvQuesDescription.visibility = View.GONE
        duplicateQuestionLayout.listLayout.root.visibility = View.GONE
        duplicateQuestionLayout.answerLayout.root.visibility = if (original.answer != null) View.VISIBLE else View.GONE
        duplicateQuestionLayout.answerLayout.btnAnswerPrimary.visibility = View.GONE
        duplicateQuestionLayout.answerLayout.btnAnswerSecondary.visibility = View.GONE
        duplicateQuestionLayout.root.setOnClickListener {
            // Null ids are sent as empty strings.
            itemClickCallback?.openAnotherQuestion(original.questionId ?: "", original.siteId ?: "")
        }
    }
}
