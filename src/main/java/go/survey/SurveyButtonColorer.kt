/*
 * Styles the survey question screen's Next button as filled and its Back button as outlined, both
 * in SettingsStore's brand color.
 */
package go.survey

import com.oblalin.aurora.survey.ui.SurveyQuestionFragment
import app.settings.SettingsStore
import app.util2.AppUiHelper

class SurveyButtonColorer(private val fragment: SurveyQuestionFragment) {

    fun colorButtons(){
        AppUiHelper.styleFilledText(fragment.binding.btnNext, SettingsStore.getBrandColor())
        AppUiHelper.styleOutlinedText(fragment.binding.btnBack, SettingsStore.getBrandColor())
    }
}
