package app.questions.detail

import app.callbacks.TextTagCallback
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse

/** Registered for the question row's collapsible texts: kind 0 the question's body, kind 1 its answer's. */
class QuestionTextCallback(val kind: Int, val holder: QuestionViewHolder, val response: QuestionDetailResponse) : TextTagCallback
