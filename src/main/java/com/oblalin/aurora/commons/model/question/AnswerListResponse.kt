package com.oblalin.aurora.commons.model.question

import com.google.gson.annotations.SerializedName

/** A page of a question's answers. */
class AnswerListResponse(
    @SerializedName("listOfItems") var listOfItems: ArrayList<Answer>? = null,
    @SerializedName("nextPageToken") var nextPageToken: String? = null,
)
