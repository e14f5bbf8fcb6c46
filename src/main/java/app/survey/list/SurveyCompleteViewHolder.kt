/*
 * Holds a completed-survey row binding with its click callback, and fills the closing-days and
 * estimated-time texts by formatting a string resource with one Survey field.
 */
package app.survey.list

import androidx.recyclerview.widget.RecyclerView
import app.survey.list.SurveyCompleteRowBinding
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

class SurveyCompleteViewHolder(val binding: SurveyCompleteRowBinding, val callback: IRecyclerViewClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    fun setClosedInDaysText(stringResource: Int, survey: Survey) {
        // If the context or the string is null the text is set to null; the resource must hold one
        // format placeholder for the value.
        binding.tvClosesInDays.text = binding.tvClosesInDays.context?.getString(stringResource)?.let {
            String.format(it, survey.surveyClosedInDays)
        }
    }

    fun setCompletionTimeText(stringResource: Int, survey: Survey) {
        binding.tvEstTime.text = binding.tvEstTime.context?.getString(stringResource)?.let {
            String.format(it, survey.completionTime)
        }
    }
}
