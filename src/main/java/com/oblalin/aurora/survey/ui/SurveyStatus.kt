package com.oblalin.aurora.survey.ui

/** Progress of one survey, published by SurveyViewModel.surveyStatusCallback. */
enum class SurveyStatus {
    IDLE_STATE,
    START_SURVEY,
    FAILURE,
    ALREADY_FILLED_RESPONSE,
    SURVEY_COMPLETED
}

/** Error message of a failed survey request, as SurveyStatusResponse.error carries it. */
const val ERROR_API_FAILURE = "ERROR_API_FAILURE"

/** SurveyStatusResponse.surveyZeroMsg of a survey the user has already answered. */
const val ALREADY_FILLED = "ALREADY_FILLED"
