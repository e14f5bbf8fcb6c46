/*
 * Flips the option's selection in place and redraws just its row. It then reports every currently
 * selected option of the adapter to its listener. kind is not read.
 */
package app.activitylist

import android.view.View
import app.survey.list.SurveyOptionsAdapter
import com.oblalin.aurora.commons.model.pulse_survey.SurveyQuestionOptions

/**
 * Multiple-choice option row click: toggles the option and redraws its row.
 */
class MultipleOptionClickListener(
    private val item: SurveyQuestionOptions,
    private val adapter: SurveyOptionsAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        item.isSelected = !item.isSelected
        adapter.notifyItemChanged(position)
        adapter.listener.onAnswerSelected(adapter.options.filter { it.isSelected })
    }
}
