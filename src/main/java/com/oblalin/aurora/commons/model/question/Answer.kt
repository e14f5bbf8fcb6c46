package com.oblalin.aurora.commons.model.question

import com.google.gson.annotations.SerializedName

/** One answer to a question; also a row of the question page (a loader row when isLoaderUi). */
class Answer : IQuestionDetailQuestionModel {
    @SerializedName("id") var id: String? = null
    @SerializedName("body") var body: String? = null
    /** Its votes, whether the user voted for it, and whether the user may delete it. */
    @SerializedName("votes") var votes: Int = 0
    @SerializedName("isVoted") var isVoted: Boolean = false
    @SerializedName("canDelete") var canDelete: Boolean = false
    @Transient override var typeOfData: Int = 0
    @Transient var isLoaderUi: Boolean = false
    @Transient private var valueChanged: Boolean = false

    fun isValueChanged() = valueChanged

    fun setValueChanged(changed: Boolean) {
        valueChanged = changed
    }
}
