/*
 * A survey question mapped from JSON. Options start as an empty list, so a question whose JSON
 * lacks the key still has a list to loop over.
 */
package com.oblalin.aurora.commons.model.pulse_survey

import com.google.gson.annotations.SerializedName

class SurveyQuestion(
    @SerializedName("id") var id: String? = null,
    @SerializedName("question") var question: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("isRequired") var isRequired: Boolean = false,
    @SerializedName("options") var options: ArrayList<SurveyQuestionOptions> = arrayListOf()
)
