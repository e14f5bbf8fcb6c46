package app.pelradex

import app.network.ResponseMapper
import app.remote.ApiRequest
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

/** Fetches the sentiment service's token and emits the result once, mapped to a Resource. */
class RepositoryFlowBlock(private val repository: ApiRequest) {
    suspend operator fun invoke(collector: FlowCollector<Resource<*>>) {
        collector.emit(ResponseMapper.toResource(repository.restService.getSentimentToken()))
    }
}
