package questionsearch

/** Question hits of the global search. */
class QuestionSearchResult
