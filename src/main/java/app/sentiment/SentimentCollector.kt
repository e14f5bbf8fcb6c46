package app.sentiment

import app.pelradex.ContentDetailViewModel
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector
import sentiment.RatingResponse

/**
 * Takes the reply to a sentiment answer ([kind] 1, [sent] the answer sent): the content's ratings go to the screen
 * (sentimentResults, contentReaction) and refresh its detail (eventState); a failure shows its message.
 */
class SentimentCollector(private val kind: Int, private val sent: RatingResponse, private val viewModel: ContentDetailViewModel) :
    FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        viewModel.loadingState.value = false
        if (value is Resource.Success<*>) {
            val ratings = value.data as? RatingResponse ?: sent
            viewModel.sentimentResults.postValue(ratings)
            viewModel.contentReaction.postValue(ratings)
            viewModel.eventState.value = ratings
        } else {
            viewModel.messageState.value = (value as? Resource.Error<*>)?.throwable?.message ?: value.message ?: "error"
        }
    }
}
