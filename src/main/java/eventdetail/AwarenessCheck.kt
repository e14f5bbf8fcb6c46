package eventdetail

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.pelradex.PelraDexViewModel
import awareness.QuestionReference
import com.simpplr.cb.softbanksbgi.R

/**
 * A content's awareness (knowledge) check on its detail screen ([root]): the current question of [viewModel]'s check,
 * a box per option; once as many are ticked as the question has correct options, the answer can be submitted. Each
 * answer joins the check's answers (analyticsHelper) and the last sends them (loadPelraDex); a taken check shows as done.
 */
class AwarenessCheck(private val root: View, private val viewModel: PelraDexViewModel) {
    fun observe(owner: LifecycleOwner) {
        listOf(viewModel.submitResult, viewModel.currentQuestionIndex, viewModel.awarenessCompleted).forEach { it.observe(owner) { show() } }
    }

    private fun show() {
        val layout = root.findViewById<View>(R.id.awarenessLayout) ?: return
        val done = viewModel.awarenessCompleted.value == true
        layout.visibility = if (viewModel.isResultShown && (done || viewModel.questionList.isNotEmpty())) View.VISIBLE else View.GONE
        if (layout.visibility == View.GONE) return
        val question = root.findViewById<TextView>(R.id.awarenessQuestion)
        val options = root.findViewById<LinearLayout>(R.id.awarenessOptions)
        val submit = root.findViewById<Button>(R.id.awarenessSubmit)
        root.findViewById<View>(R.id.awarenessDone).visibility = if (done) View.VISIBLE else View.GONE
        listOf(question, options, submit).forEach { it.visibility = if (done) View.GONE else View.VISIBLE }
        options.removeAllViews()
        if (done) return
        val item = viewModel.getCurrentQuestion()
        val ticked = LinkedHashSet<String>()
        question.text = item.question
        submit.isEnabled = false
        item.options.orEmpty().filterNotNull().forEach { option ->
            options.addView(CheckBox(root.context).apply {
                text = option.text
                setOnCheckedChangeListener { _, on ->
                    if (on) ticked.add(option.id) else ticked.remove(option.id)
                    submit.isEnabled = ticked.size == item.noOfAnswerNeedToGiven
                }
            })
        }
        submit.setOnClickListener {
            viewModel.analyticsHelper.answers.removeAll { (it as? QuestionReference)?.questionId == item.id }
            viewModel.analyticsHelper.answers.add(QuestionReference(item.id, ticked.toList()))
            val next = viewModel.questionList.indexOf(item) + 1
            if (next < viewModel.questionList.size) viewModel.currentQuestionIndex.value = next
            else {
                submit.isEnabled = false
                viewModel.loadPelraDex()
            }
        }
    }
}
