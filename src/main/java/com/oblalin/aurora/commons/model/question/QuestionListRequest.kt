package com.oblalin.aurora.commons.model.question

import com.google.gson.annotations.SerializedName

/** Body of the question and answer listing calls: the search term, if any. */
class QuestionListRequest(@SerializedName("term") var term: String? = null)
