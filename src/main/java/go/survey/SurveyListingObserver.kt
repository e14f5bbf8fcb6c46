/*
 * Reacts to values for the survey listing screen, with the constructor's index fixing how each
 * value is read: 0 swaps the list for an empty-state panel with the no-active-survey texts, 1
 * hands a Throwable to the fragment's error state, and other indices show the list when a
 * ToggleFlags is selected.
 */
package go.survey

import app.feed.ViewUtils
import app.core.ToggleFlags
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.survey.ui.SurveyListingFragment

class SurveyListingObserver(private val fragment: SurveyListingFragment, private val index: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                value as Boolean?
                with(fragment.binding) {
                    ViewUtils.hide(surveyRecyclerView)
                    ViewUtils.show(rLayoutNodataAvailable)
                    noresultstextview.text = fragment.context?.getString(R.string.adhoc_survey_no_active_to_participate)
                    noresultstextviewText.text = fragment.context?.getString(R.string.adhoc_survey_no_active_detail)
                }
            }

            1 -> {
                // Any value that is not a Throwable makes this cast throw.
                value as Throwable
                with(fragment.binding) {
                    fragment.showErrorState(
                        value,
                        0, rLayoutNodataAvailable, noresultstextview, noresultstextviewText
                    )
                }
            }

            else -> {
                value as ToggleFlags
                fragment.isAdded
                // A false selected flag leaves visibility unchanged; the list is never hidden
                // here.
                if (value.selected) {
                    fragment.setSurveyListVisible(true)
                }
            }
        }
    }
}
