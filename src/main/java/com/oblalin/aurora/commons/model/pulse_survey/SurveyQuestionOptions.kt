/*
 * One option of a survey question: id and text come from JSON, and the selection flag defaults to
 * false.
 */
package com.oblalin.aurora.commons.model.pulse_survey

import com.google.gson.annotations.SerializedName

class SurveyQuestionOptions(
    @SerializedName("id") var id: String? = null,
    @SerializedName("text") var text: String? = null,
    var isSelected: Boolean = false
)
