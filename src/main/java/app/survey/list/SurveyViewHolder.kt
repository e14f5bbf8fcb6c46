package app.survey.list

import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import databinding.SurveyBinding

class SurveyViewHolder(private val binding: SurveyBinding, private val iRecyclerViewClickListener: IRecyclerViewClickListener) : RecyclerView.ViewHolder(binding.root) {
    /**
     * formatString is a string resource id, and its text is formatted with surveyClosedInDays. For
     * example, "%d days" with 3 gives "3 days". A null context leaves the text null.
     */
    fun setSurveyClosedInDays(formatString:Int,item:Survey){
        binding.txtClosedInDays.text = binding.txtClosedInDays.context?.getString(formatString)?.format(item.surveyClosedInDays)

    }

    /**
     * Same pattern as setSurveyClosedInDays, using completionTime.
     */
    fun setCompletionTime(formatString:Int,item:Survey){
        binding.txtCompletionTime.text = binding.txtCompletionTime.context?.getString(formatString)?.format(item.completionTime)


    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
