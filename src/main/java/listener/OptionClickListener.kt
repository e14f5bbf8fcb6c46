/*
 * Walks the adapter's options and selects only the clicked item, compared by identity, clearing
 * every other one. It then redraws the changed rows and reports the selected list.
 */
package listener

import android.view.View
import app.survey.list.OptionViewHolder
import app.survey.list.SurveyOptionsAdapter
import com.oblalin.aurora.commons.model.pulse_survey.SurveyQuestionOptions

/**
 * Single-choice option row click: the clicked option becomes the only selected one.
 */
class OptionClickListener(
    private val item: SurveyQuestionOptions,
    private val holder: OptionViewHolder,
    private val adapter: SurveyOptionsAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val options = adapter.options
        options.forEachIndexed { index, option ->
            val selected = option === item
            if (option.isSelected != selected) {
                option.isSelected = selected
                // The clicked row is redrawn by holder.bindItem below, so only the other changed
                // rows are notified; rows whose state did not change are skipped.
                if (index != position) adapter.notifyItemChanged(index)
            }
        }
        holder.bindItem(item, position)
        adapter.listener.onAnswerSelected(options.filter { it.isSelected })
    }
}
