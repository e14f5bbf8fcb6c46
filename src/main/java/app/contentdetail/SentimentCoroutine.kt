package app.contentdetail

import com.oblalin.aurora.commons.model.sentiment.SentimentCheck

/** Sends the user's sentiment rating of a content; a failed call is logged. */
class SentimentCoroutine(private val viewModel: ContentDetailViewModel, private val contentId: String, private val sentiment: SentimentCheck) {
    suspend fun run() {
        try {
            viewModel.pageRepository.externalRestServiceAws.sendSentimentFeedback(sentiment, contentId)
        } catch (e: Exception) {
            okio.v.G(e)
        }
    }
}
