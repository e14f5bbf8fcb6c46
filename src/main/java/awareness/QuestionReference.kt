package awareness

/** Points at one awareness-check question. */
class QuestionReference(val questionId: String?)
