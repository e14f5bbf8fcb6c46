/*
 * Gson reply holding one success flag, false when the field is missing.
 */
package com.oblalin.aurora.commons.model.pulse_survey

import com.google.gson.annotations.SerializedName

class SurveySubmissionResponse(@SerializedName("success") var success: Boolean = false)
