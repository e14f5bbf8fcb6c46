/*
 * Implemented by the question page's host so its rows can report taps. Questions, answers and
 * content are passed by id or object, and images by list and index.
 */
package com.oblalin.aurora.commons.questions.callback

import com.oblalin.aurora.commons.model.question.Content
import com.oblalin.aurora.commons.model.question.FileItem

/** Actions taken on the question page's rows. */
interface IQuestionDetailPageCallback {
    fun imageClicked(listOfImages: ArrayList<Content>, position: Int)
    fun fileClicked(fileItem: FileItem)
    /**
     * One call covers both directions, chosen by upVote.
     */
    fun upvoteOrDevoteAnswer(answerId: String, upVote: Boolean)
    fun openAnotherQuestion(questionId: String, siteId: String)
    fun openContentDetail(content: Content)
    fun deleteQuestion(quesId: String)
    fun deleteAnswer(ansId: String, isQuestionOwner: Boolean)
    fun onClickSortIcon()
    fun onClickAnswerImage(questionId: String, siteId: String)
}
