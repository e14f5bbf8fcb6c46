/*
 * Lists survey answer options in a RecyclerView, using one of two layouts fixed by the viewType
 * given at construction. setOptions replaces the shared options list and redraws every row.
 * onCreateViewHolder inflates the matching layout and stores the parent's context, which both bind
 * paths then use to build selected and unselected backgrounds. Multiple-select rows are bound
 * here, while single-select rows are handed to OptionViewHolder.bindItem.
 */
package app.survey.list

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activitylist.MultipleOptionClickListener
import app.feed.ViewUtils
import app.home.ResponseUtils
import androidx.core.graphics.drawable.DrawableCompat
import app.util2.AppUiHelper
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.pulse_survey.SurveyQuestionOptions
import com.oblalin.aurora.survey.util.ISelectAnswerListener
import databinding.MultipleOptionBinding
import databinding.OptionBinding
import resources.DrawableLoader
import theme.ThemeUtils

// viewType 0 shows multiple-select options, any other value single-select options
@Suppress("ClassNaming")
class SurveyOptionsAdapter(
    val listener: ISelectAnswerListener,
    private val viewType: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by getItemCount and by both bind paths; only setOptions refills it.
     */
    val options: ArrayList<SurveyQuestionOptions> = arrayListOf()
    /**
     * Set from the parent in onCreateViewHolder; the bind paths read it to build row backgrounds
     * and set a null background while it is null.
     */
    var context: Context? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch follows the constructor's viewType, not the position, so every row of one
        // adapter uses the same layout and holder class.
        when (viewType) {
            0 -> {
                val optionHolder = holder as SurveyBaseViewHolder
                // The list's elements are non-null, so this block runs for every position.
                options[position]?.let {
                    optionHolder.binding.options = it
                    if (it.isSelected) {
                        ViewUtils.show(optionHolder.binding.imgTickSelect)
                        // Tick icon tinted with the theme color
                        val tickDrawable = DrawableLoader.getDrawable(
                            optionHolder.binding.layCheckbox.context, R.drawable.ic_check_ans
                        )
                        // Loading can return null; then tinting and setting the image are both
                        // skipped, and the view keeps whatever image it had.
                        if (tickDrawable != null) {
                            DrawableCompat.setTint(tickDrawable, ThemeUtils.getPrimaryColor())
                        }
                        if (tickDrawable != null) {
                            optionHolder.binding.imgTickSelect.setImageDrawable(tickDrawable)
                        }
                        optionHolder.binding.answerView.background = optionHolder.adapter.context?.let { context ->
                            AppUiHelper.createBorderedBackground(
                                context
                            )
                        }
                    } else {
                        ViewUtils.hide(optionHolder.binding.imgTickSelect)
                        optionHolder.binding.answerView.background =
                            optionHolder.adapter.context?.let { DrawableLoader.getDrawable(it, R.drawable.awareness_unselected_ans_bg) }
                    }
                    // The listener captures the option, the adapter and this position, so a new
                    // one is attached on every bind.
                    optionHolder.binding.answerView.setOnClickListener(
                        MultipleOptionClickListener(it, optionHolder.adapter, position, 20)
                    )
                }
            }
            else -> {
                bindOptionItem(holder, position)
            }
        }
    }

    private fun bindOptionItem(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OptionViewHolder).bindItem(options[position], position)
    }

    /**
     * The type argument is ignored; the holder class follows viewType, which matches the cast done
     * in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                context = parent.context
                val binding: MultipleOptionBinding =
                    ResponseUtils.inflate(
                        parent, R.layout.list_item_survey_multiple_option, parent, false, null
                    )
                SurveyBaseViewHolder(this, binding)
            }
            else -> {
                context = parent.context
                val binding: OptionBinding = ResponseUtils.inflate(
                    parent, R.layout.list_item_survey_options, parent, false, null
                )
                OptionViewHolder(this, binding)
            }
        }
    }

    /**
     * Copies the elements into the adapter's own list, so the caller's list object is not kept; an
     * empty list clears all rows.
     */
    fun setOptions(options: ArrayList<SurveyQuestionOptions>) {
        when(viewType){
            0 ->{
                this.options.clear()
                this.options.addAll(options)
                // The new list may differ in size from the old one, so the whole list is redrawn.
                notifyDataSetChanged()
            }
            else ->{
                this.options.clear()
                this.options.addAll(options)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> options.size
            else -> {
                options.size
            }
        }
    }
}
