/*
 * Fills a survey row's closing-days and estimated-time labels, each from a format string resource
 * applied to one field of the Survey.
 */
package app.survey.list

import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import app.survey.binding.SurveyBinding

class SurveyViewHolder(val binding: SurveyBinding, val callback: IRecyclerViewClickListener) : RecyclerView.ViewHolder(binding.root) {
    fun setClosedInDays(formatString:Int,item:Survey){
        // The resource id is resolved to text, then formatted with surveyClosedInDays; a resource
        // "%d days" with 3 gives "3 days".
        binding.tvClosesInDays.text = binding.tvClosesInDays.context?.getString(formatString)?.format(item.surveyClosedInDays)

    }

    /**
     * Same pattern as setClosedInDays, using completionTime.
     */
    fun setCompletionTime(formatString:Int,item:Survey){
        binding.tvEstTime.text = binding.tvEstTime.context?.getString(formatString)?.format(item.completionTime)


    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
