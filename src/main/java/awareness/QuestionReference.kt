package awareness

/** Points at one awareness-check question; as an answer, with the options the user chose ([optionIds]). */
class QuestionReference(val questionId: String?, val optionIds: List<String> = emptyList())
