package com.oblalin.aurora.commons.model.question

import com.google.gson.annotations.SerializedName

/** A page of questions. */
class QuestionListResponse(
    @SerializedName("listOfItems") var questionItems: ArrayList<QuestionItem>? = null,
    @SerializedName("nextPageToken") var nextPageToken: String? = null,
)
