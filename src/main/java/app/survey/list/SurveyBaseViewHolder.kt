package app.survey.list

import androidx.recyclerview.widget.RecyclerView
import databinding.MultipleOptionBinding

/**
 * Pairs a multiple-option row binding with its options adapter.
 */
class SurveyBaseViewHolder(val adapter: SurveyOptionsAdapter, val binding: MultipleOptionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
