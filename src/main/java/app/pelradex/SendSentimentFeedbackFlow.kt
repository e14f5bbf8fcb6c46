/*
 * Sends one sentiment rating with its site id through externalRestServiceAws, maps the response
 * with ResponseMapper.toResource and emits exactly one Resource to the collector.
 */
package app.pelradex

import app.remote.ApiRequest
import app.network.ResponseMapper
import com.oblalin.aurora.commons.model.Resource
import sentiment.RatingResponse
import java.util.WeakHashMap
import kotlinx.coroutines.flow.FlowCollector

class SendSentimentFeedbackFlow(
    private val feedback: RatingResponse,
    private val apiProvider: ApiRequest,
    private val siteId: String
) {

    suspend fun collect(collector: FlowCollector<Resource<*>>) {
        val jsonMap: MutableMap<String?, Any?> = WeakHashMap<String?, Any?>()
        jsonMap["rating"] = feedback.rating?.plus(1)
        jsonMap["feedback"] = feedback.feedback
        val response = apiProvider.externalRestServiceAws.sendSentimentFeedback(feedback, siteId)
        val result = ResponseMapper.toResource(response)
        collector.emit(result)
    }
}
