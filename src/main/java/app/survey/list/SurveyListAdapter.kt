/*
 * Backs a RecyclerView of surveys in one of two modes fixed by the constructor viewType: 0 renders
 * completed-survey rows, any other value renders open-survey rows. Data arrives through setData or
 * replaceItems, which replace the whole item list and redraw it. getItemViewType marks each item
 * as a survey row or a loader row by its isLoaderUi flag, onCreateViewHolder inflates the matching
 * holder for the mode, and onBindViewHolder routes to the per-mode bind method that fills texts,
 * colours and click handling. Every item must be a Survey, since the view type check casts each
 * one.
 */
package app.survey.list

import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.feed.ViewUtils
import app.survey.binding.SurveyBinding
import app.survey.list.SurveyCompleteRowBinding
import theme.ThemeUtils
import app.ui.progress.ProgressViewHolder
import app.ui.span.HighlightSpan
import app.util2.AppUiHelper
import app.util3.AppUtils
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

// viewType 0 shows completed surveys, any other value the survey list.
class SurveyListAdapter(private val callback: IRecyclerViewClickListener, private val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter<Any?> {
    /**
     * Holds every row, loader placeholders included; it is changed only in replaceItems, which
     * redraws the whole list afterwards.
     */
    private val items: ArrayList<Any?> = ArrayList()


    /**
     * Both mode branches do the same: clear, copy every element of data, then notifyDataSetChanged
     * so every visible row is rebound. An empty list leaves the adapter empty.
     */
    fun replaceItems(data: ArrayList<*>) {
        when (viewType) {
            0 -> {
                items.clear()
                items.addAll(data)
                notifyDataSetChanged()
            }
            else -> {
                items.clear()
                items.addAll(data)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Binding entry point from BindableAdapter; a null or non-ArrayList value makes the cast
     * throw.
     */
    override fun setData(data: Any?) {
        when (viewType) {
            0 -> {
                replaceItems(data as ArrayList<*>)
            }
            else -> {
                replaceItems(data as ArrayList<*>)
            }
        }

    }

    /**
     * The parameter viewType is the per-row type from getItemViewType, while this.viewType is the
     * adapter mode; row type 1 gets the survey holder for the mode and any other type gets the
     * shared progress-bar holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                return if (viewType == 1) {
                    SurveyCompleteViewHolder(
                        SurveyCompleteRowBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        ), callback
                    )
                } else {
                    // The loader view is inflated with attachToRoot false because RecyclerView
                    // attaches item views itself.
                    val progressBarView = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_progress_bar_common, parent,
                        false
                    )
                    ProgressViewHolder(progressBarView)
                }
            }
            else -> {
                return if (viewType == 1) {
                    // Open-survey rows use SurveyViewHolder, whose binding carries the extra views
                    // (calendar icon, card, divider, description, sent-on text) that
                    // bindSurveyHolder fills.
                    SurveyViewHolder(
                        SurveyBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        ), callback
                    )
                } else {
                    val progressBarView = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_progress_bar_common, parent,
                        false
                    )
                    ProgressViewHolder(progressBarView)
                }
            }
        }

    }

    /**
     * Dispatches on the adapter mode, so the holder passed in must be the class onCreateViewHolder
     * made for the same mode and row type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> bindCompleteSurveyHolder(holder, position)
            else -> bindSurveyHolder(holder, position)
        }
    }

    /**
     * Recomputes the row type so the holder cast matches the class created for that type; a survey
     * row gets texts, colours and the button tint, a loader row only toggles its progress bar.
     */
    private fun bindCompleteSurveyHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (itemViewType == 1) {
            val surveyViewHolder = holder as SurveyCompleteViewHolder
            val survey = items[position] as Survey
            // Hands the click callback and the survey to the binding for use by the layout.
            surveyViewHolder.binding.callback = surveyViewHolder.callback
            surveyViewHolder.binding.survey = survey

            //Set each survey attributes and completion times
            val completionTime = survey.completionTime

            // Picks singular or plural wording: completion times 0 and 1 use the min string, so 1
            // gives the singular and 5 the plural; negative values also take the plural.
            if (completionTime in 0..1) {
                surveyViewHolder.setCompletionTimeText(R.string.survey_est_time_min, survey)
            } else {
                surveyViewHolder.setCompletionTimeText(R.string.survey_est_time_mins, survey)
            }

            val surveyCloseInDays = survey.surveyClosedInDays
            // 0 shows the fixed closes-today text with no number; 1 uses the singular format and
            // every other value, negatives included, the plural, e.g. 4 fills the days string with
            // 4.
            when (surveyCloseInDays) {
                0 -> {
                    surveyViewHolder.binding.tvClosesInDays.text = surveyViewHolder.binding.tvClosesInDays.context.getString(R.string.survey_closes_today)
                }
                1 -> {
                    surveyViewHolder.setClosedInDaysText(R.string.survey_closes_in_day, survey)
                }
                else -> {
                    surveyViewHolder.setClosedInDaysText(R.string.survey_closes_in_days, survey)
                }
            }

            // A close date 0 to 3 days away shows red, any other the normal colour.
            if (surveyCloseInDays in 0..3) {
                //RED
                surveyViewHolder.binding.tvClosesInDays.setTextColor(
                    ContextCompat.getColor(
                        surveyViewHolder.binding.tvClosesInDays.context,
                        R.color.color_negtive
                    )
                )
            } else {
                // The colour is reset on every bind because holders are recycled: without it a row
                // reused from a red one would keep the red text.
                surveyViewHolder.binding.tvClosesInDays.setTextColor(
                    ContextCompat.getColor(
                        surveyViewHolder.binding.tvClosesInDays.context,
                        R.color.black_60
                    )
                )
            }

            //Set color of the button.
            AppUiHelper.styleFilledText(surveyViewHolder.binding.btnStart, ThemeUtils.getPrimaryColor())
        } else {
            // Loader rows show an indeterminate spinner only while the network is connected; with
            // no connection the row stays in the list but its bar is hidden.
            if (AppUtils.isNetworkConnected()) {
                val progressViewHolder: ProgressViewHolder = holder as ProgressViewHolder
                ViewUtils.show(progressViewHolder.progressBar)
                progressViewHolder.progressBar.setIndeterminate(true)
            } else {
                ViewUtils.hide((holder as ProgressViewHolder).progressBar)
            }
        }
    }

    private fun bindSurveyHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (itemViewType == 1) {
            val surveyViewHolder = holder as SurveyViewHolder
            // Worked out before binding so the large divider under the final card can be hidden.
            val isLastItem = position == items.size - 1
            val survey = items[position] as Survey
            surveyViewHolder.binding.callback = surveyViewHolder.callback
            surveyViewHolder.binding.survey = survey

            // Only an explicit true counts as dismissed; null or false appends the new label to
            // the title and highlights it.
            if (survey.hasDismissedNotification == true) {
                surveyViewHolder.binding.tvSurveyTitle.text = survey.name
            } else {
                val spannableString =
                    SpannableStringBuilder(survey.name + "     " + surveyViewHolder.binding.tvSurveyTitle.context.getString(R.string.adhoc_survey_new))
                val highlightSpan =
                    HighlightSpan(
                        surveyViewHolder.binding.tvSurveyTitle.context,
                        ThemeUtils.getPrimaryColor(),
                        ContextCompat.getColor(
                            surveyViewHolder.binding.tvSurveyTitle.context,
                            R.color.stickwhite
                        )
                    )
                // The span covers the final 8 characters of the combined text, counted back from
                // its end; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
                // highlight.
                spannableString.setSpan(
                    highlightSpan,
                    spannableString.length - 8,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                surveyViewHolder.binding.tvSurveyTitle.text = spannableString
            }


            //Set "SentOn" date.
            val dateString: String = survey.scheduledFor ?: ""
            // A null scheduledFor is replaced before the call because formatDateLong takes a
            // non-null String.
            val strSentOn: String = AppUtils.formatDateLong(dateString)
            // The sent-on resource needs one placeholder, filled with the formatted date; a null
            // context leaves the text null.
            surveyViewHolder.binding.tvSentOn.text = surveyViewHolder.binding.tvSentOn.context?.getString(R.string.adhoc_survey_sent_on)?.let {
                String.format(it, strSentOn)
            }

            //Set each survey attributes and completion times
            val completionTime = survey.completionTime

            // Same singular/plural rule as the completed rows, applied through SurveyViewHolder's
            // own setter.
            if (completionTime in 0..1) {
                surveyViewHolder.setCompletionTime(R.string.survey_est_time_min, survey)
            } else {
                surveyViewHolder.setCompletionTime(R.string.survey_est_time_mins, survey)
            }

            val surveyCloseInDays = survey.surveyClosedInDays
            when (surveyCloseInDays) {
                0 -> {
                    surveyViewHolder.binding.tvClosesInDays.text = surveyViewHolder.binding.tvClosesInDays.context.getString(R.string.survey_closes_today)
                }
                1 -> {
                    surveyViewHolder.setClosedInDays(R.string.survey_closes_in_day, survey)
                }
                else -> {
                    surveyViewHolder.setClosedInDays(R.string.survey_closes_in_days, survey)
                }
            }

            // 0 to 3 days tints both the text and the calendar icon with the negative colour;
            // other values, negatives included, reset both so a recycled row drops an earlier
            // tint.
            if (surveyCloseInDays in 0..3) {
                //RED
                surveyViewHolder.binding.tvClosesInDays.setTextColor(
                    ContextCompat.getColor(
                        surveyViewHolder.binding.tvClosesInDays.context,
                        R.color.color_negtive
                    )
                )
                // SRC_ATOP paints the colour over the icon's opaque pixels and keeps its
                // transparent areas.
                surveyViewHolder.binding.imgCalendar.setColorFilter(
                    ContextCompat.getColor
                        (
                        surveyViewHolder.binding.imgCalendar.context,
                        R.color.color_negtive
                    ),
                    PorterDuff.Mode.SRC_ATOP
                )
            } else {
                //BLACK
                surveyViewHolder.binding.tvClosesInDays.setTextColor(
                    ContextCompat.getColor(
                        surveyViewHolder.binding.tvClosesInDays.context,
                        R.color.black_60
                    )
                )
                surveyViewHolder.binding.imgCalendar.setColorFilter(
                    ContextCompat.getColor
                        (
                        surveyViewHolder.binding.imgCalendar.context,
                        R.color.black
                    ),
                    PorterDuff.Mode.SRC_ATOP
                )
            }

            // The listener reads the holder's position at click time instead of capturing
            // position, because rows can shift after binding; NO_POSITION means the row is no
            // longer in the adapter, so the click is dropped.
            surveyViewHolder.binding.cardView.setOnClickListener {
                if (surveyViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    surveyViewHolder.callback.onItemClick(surveyViewHolder.getAdapterPosition(), "")
                }
            }

            // An intro message that fails isValidString falls back to the generic description
            // text.
            if(AppUtils.isValidString(survey.introMessage)){
                surveyViewHolder.binding.tvDescription.text = survey.introMessage
            }else{
                surveyViewHolder.binding.tvDescription.text = surveyViewHolder.binding.tvDescription.context.getString(R.string.survey_description)
            }

            if (isLastItem) {
                //Hide the bigger gap below the last card.
                ViewUtils.hide(surveyViewHolder.binding.rvDividerBig)
            } else {
                // Every other row shows the divider again, since a recycled holder may have been
                // the last row before.
                ViewUtils.show(surveyViewHolder.binding.rvDividerBig)
            }

            //Set color of the button.
            AppUiHelper.styleFilledText(surveyViewHolder.binding.btnStart, ThemeUtils.getPrimaryColor())
        } else {
            // Same spinner rule as in the completed mode: shown and indeterminate only while
            // connected.
            if (AppUtils.isNetworkConnected()) {
                val progressViewHolder: ProgressViewHolder = holder as ProgressViewHolder
                ViewUtils.show(progressViewHolder.progressBar)
                progressViewHolder.progressBar.setIndeterminate(true)
            } else {
                ViewUtils.hide((holder as ProgressViewHolder).progressBar)
            }
        }
    }

    // 1 is a survey row, 2 the loading row.
    override fun getItemViewType(position: Int): Int {

        // Every item is cast to Survey in either mode, so a non-Survey element throws; only
        // isLoaderUi decides the type, e.g. a Survey with isLoaderUi true yields 2.
        when (viewType) {
            0 -> {
                if (!(items[position] as Survey).isLoaderUi) {
                    return 1
                }
            }
            else -> {
                if (!(items[position] as Survey).isLoaderUi) {
                    return 1
                }

            }
        }
        return 2
    }

    /**
     * Loader rows are items too, so the count includes any placeholders in the list.
     */
    override fun getItemCount(): Int {

        when (viewType) {
            0 -> {
                return items.size
            }
            else -> {
                return items.size
            }
        }
    }
}
