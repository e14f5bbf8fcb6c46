/*
 * Binds one single-select survey option into its row, where the bound item decides the radio fill,
 * the row background and the click handler. The owning adapter supplies the context used for
 * backgrounds. The adapter is also passed to the click listener, together with this holder and the
 * row position.
 */
package app.survey.list

import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUiHelper
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.pulse_survey.SurveyQuestionOptions
import databinding.OptionBinding
import listener.OptionClickListener
import resources.DrawableLoader

class OptionViewHolder(internal val adapter: SurveyOptionsAdapter, private val binding: OptionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindItem(item: SurveyQuestionOptions?, position: Int) {
        // A null item leaves the row exactly as it was bound before.
        item?.let {
            binding.options = it
            AppUiHelper.setRadioChecked(binding.layCheckbox, binding.imgRadioFill, it.isSelected)
            if (it.isSelected) {
                binding.answerView.background = adapter.context?.let { context ->
                    AppUiHelper.createBorderedBackground(
                        context
                    )
                }
            } else {
                binding.answerView.background =
                    adapter.context?.let { DrawableLoader.getDrawable(it, R.drawable.awareness_unselected_ans_bg) }
            }
            binding.answerView.setOnClickListener(OptionClickListener(it, this, adapter, position, 6))

        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
