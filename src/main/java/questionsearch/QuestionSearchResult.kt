package questionsearch

/** Question hits of the global search. */
class QuestionSearchResult {
    var listOfItems: ArrayList<com.oblalin.aurora.commons.model.question.QuestionItem>? = null
    var nextPageToken: String? = null
    var totalRecords: Int? = null
}
