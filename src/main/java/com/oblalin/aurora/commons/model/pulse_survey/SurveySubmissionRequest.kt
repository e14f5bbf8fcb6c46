package com.oblalin.aurora.commons.model.pulse_survey

import com.google.gson.annotations.SerializedName

/** Answers sent to v1/surveys/participation/{id}: per question id, the chosen option ids or text. */
class SurveySubmissionRequest(@SerializedName("answers") var answers: HashMap<String, ArrayList<String>> = hashMapOf())
