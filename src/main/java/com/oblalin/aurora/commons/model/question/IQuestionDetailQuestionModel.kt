package com.oblalin.aurora.commons.model.question

/** A row of the question page; typeOfData is the adapter's view type for it. */
interface IQuestionDetailQuestionModel {
    val typeOfData: Int
}
