/*
 * Builds a QnaPostRequest from the bundle's title, siteId, optional content_id and optional
 * description, plus the uploaded file ids. It then collects the repository's add-question flow
 * with a post-mode ResourceCollector, which reports loading, the result or an error back to the
 * view model.
 */
package app.question.viewmodel

import android.os.Bundle
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.ui.MentionFormatter
import qna.QnaPostRequest
import app.helpers.AppUtils

internal class SubmitQuestionLambda(

    val viewModel: WriteQuestionViewModel,

    val bundle: Bundle,

    val userMentionedList: ArrayList<String>,

    val filesUids: List<String>

) {
    suspend operator fun invoke() {
        val request: QnaPostRequest = QnaPostRequest()
        request.siteId = this.bundle.getString("siteId")
        request.title = this.bundle.getString("questionTitle")
        request.listOfFiles = this.filesUids
        val contentId = this.bundle.getString("content_id")
        // content_id is optional, so the request keeps its default contentId when the key is
        // absent.
        if (contentId != null) {
            request.contentId = contentId
        }
        val description = this.bundle.getString("descritionTitle")
        // The body is set only for a usable description. MentionFormatter's output is parsed as
        // JSON, and the cast fails with an exception if that output is not a JSON object.
        if (description != null && AppUtils.isValidString(description)) {
            request.body =
                JsonParser.parseString(
                    MentionFormatter.format(
                        description,
                        this.userMentionedList
                    )
                ) as JsonObject
        }
        this.viewModel.writeQuestionRepo.addQuestionsFlow(request)
                    .collect(
                            ResourceCollector(
                                    this.viewModel, 1
                            )
                    )
    }
}
