/*
 * Each collection searches questions for the given text and emits the response mapped through the
 * repository's toResource.
 */
package search

import home.feed.AppDataRepository
import kotlinx.coroutines.flow.flow

class GlobalSearchFlow(private val request: AppDataRepository, private val searchText: String) {
    operator fun invoke() = flow {
        val response = request.restService.getGlobalSearchResults_Question(searchText)
        emit(request.toResource(response))
    }
}
