package com.oblalin.aurora.survey.util

import com.oblalin.aurora.commons.model.pulse_survey.SurveyQuestionOptions

/**
 * Told by the option rows of a survey question whenever the chosen options change.
 */
interface ISelectAnswerListener {
    /** [selected] holds the options now selected, in list order; empty when none is. */
    fun onAnswerSelected(selected: List<SurveyQuestionOptions>)
}
