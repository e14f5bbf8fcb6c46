package com.oblalin.aurora.commons.model.pulse_survey

import com.google.gson.annotations.SerializedName

/** Body of v1/my-surveys/dismiss: the survey alerts to hide. */
class SurveyDismissPayload(@SerializedName("surveyIds") var surveyIds: ArrayList<String> = arrayListOf())
