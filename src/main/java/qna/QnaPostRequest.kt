package qna

import com.google.gson.JsonObject

/** Body of a new question or answer (qna/v1/question/new, qna/v1/answer/new). */
class QnaPostRequest {
    var siteId: String? = null
    var contentId: String? = null
    var title: String? = null
    var body: JsonObject? = null
    var listOfFiles: List<String>? = null
    var questionId: String? = null
}
