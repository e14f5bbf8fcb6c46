package go.survey

import com.oblalin.aurora.survey.ui.SurveyQuestionFragment
import config.DbAndConfigOperations
import app.util2.AppUiHelper

/**
 * Applies the brand colour to the survey navigation buttons.
 */
class SurveyButtonColorer(private val fragment: SurveyQuestionFragment) {

    /**
     * Next is styled filled and Back outlined, so the two stay distinct in one colour.
     */
    fun colorButtons(){
        AppUiHelper.styleFilledText(fragment.binding.btnNext, DbAndConfigOperations.getBrandColor())
        AppUiHelper.styleOutlinedText(fragment.binding.btnBack, DbAndConfigOperations.getBrandColor())
    }
}
