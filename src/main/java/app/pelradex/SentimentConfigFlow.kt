package app.pelradex

import app.mapper.ResponseMapper
import app.resource.Resource2
import kotlinx.coroutines.flow.FlowCollector

class SentimentConfigFlow(private val repository: ApiServiceProvider, private val sentimentId: String) {
    /**
     * Fetches the sentiment configuration for sentimentId and emits the result once, mapped to a
     * Resource2.
     */
    suspend operator fun invoke(collector: FlowCollector<Resource2>) {
        val getEmployeeProfile = repository
                .getExternalRestServiceAws().getSentimentConfigration(sentimentId)
        collector.emit(ResponseMapper.toResource(getEmployeeProfile))
    }

}
