package app.contentdetail

import com.oblalin.aurora.commons.model.sentiment.SentimentCheck

/** Sends the user's sentiment answers for a content; the reply refreshes the detail (eventState), a failure shows its message (messageState). */
class SentimentCoroutine(private val viewModel: ContentDetailViewModel, private val contentId: String, private val sentimentOptions: SentimentCheck) {
    suspend fun run() {
        viewModel.loadingState.value = true
        try {
            val response = viewModel.repository.externalRestServiceAws.sendSentimentFeedback(sentimentOptions, contentId)
            if (response.isSuccessful) viewModel.eventState.value = response.body() ?: sentimentOptions
            if (response.isSuccessful) response.body()?.let { viewModel.sentimentResults.postValue(it); viewModel.contentReaction.postValue(it) }
            else viewModel.messageState.value = response.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: response.message()
        } catch (e: Exception) {
            viewModel.messageState.value = e.message ?: e.toString()
        } finally {
            viewModel.loadingState.value = false
        }
    }
}
