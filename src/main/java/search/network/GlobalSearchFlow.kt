/*
 * Runs the global search request for one query, maps the call through ResponseMapper and emits
 * that single result to the caller's collector.
 */
package search.network

import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper

class GlobalSearchFlow(
    private val repository: SearchRepository,
    private val query: String
) {

    suspend fun collect(collector: FlowCollector<Any>) {
        val call = repository.apiService.getGlobalSearchResultsContent(query)
        val result = ResponseMapper.toResource(call)
        collector.emit(result)
    }

}
