package com.oblalin.aurora.commons.model.question

/** A plain row of the question page: a text row (type 3, e.g. the answers header with its sort icon) or the skeleton (type 4). */
class QuestionUiModel(override val typeOfData: Int, var text: String? = null) : IQuestionDetailQuestionModel
