/*
 * Fetches the sentiment check for the given id from externalRestServiceAws and emits it into the
 * collector as one value, converted to a Resource by ResponseMapper.
 */
package app.pelradex

import app.remote.ApiRequest
import app.network.ResponseMapper
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class SentimentCheckCollector(private val repository: ApiRequest, private val sentimentId: String) {
    suspend operator fun invoke(collector: FlowCollector<Resource<*>>) {
        val getEmployeeProfile = repository
                .externalRestServiceAws.getSentimentCheck(sentimentId)
        collector.emit(ResponseMapper.toResource(getEmployeeProfile))
    }

}
