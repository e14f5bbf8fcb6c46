package com.oblalin.aurora.commons.model.question

/** A plain row of the question page: the answers' heading (type 3: their count and the chosen sort) or a skeleton (type 4). */
class QuestionUiModel(override val typeOfData: Int, val answerCount: Int = 0, val sortTitle: String? = null) :
    IQuestionDetailQuestionModel
