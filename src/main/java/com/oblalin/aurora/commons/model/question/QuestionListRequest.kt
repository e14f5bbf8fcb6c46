package com.oblalin.aurora.commons.model.question

import com.google.gson.annotations.SerializedName

/** Body of the question and answer listing calls: the search term, if any; a listing's site or content. */
class QuestionListRequest(@SerializedName("term") var term: String? = null) {
    @SerializedName("questionId") var questionId: String? = null
    @SerializedName("sortBy") var sortBy: String? = null
    @SerializedName("nextPageToken") var nextPageToken: String? = null
    @SerializedName("size") var size: Int? = null
    @SerializedName("siteId") var siteId: String? = null
    @SerializedName("contentId") var contentId: String? = null
}
