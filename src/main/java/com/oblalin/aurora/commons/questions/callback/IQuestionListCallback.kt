package com.oblalin.aurora.commons.questions.callback

/** A screen listing questions: opens the screen that asks a new one. */
interface IQuestionListCallback {
    fun openCreateQuestion()
}
