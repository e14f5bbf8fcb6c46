package search

import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.Resource
import home.feed.AppDataRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * One page of the people search for [query] from page [token]: a loading state first when the results
 * are on screen ([isVisible]), then the reply as a Resource.
 */
class SearchLambda(
    private val isVisible: Boolean,
    private val repository: AppDataRepository,
    private val query: String?,
    private val token: String,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        if (isVisible) collector.emit(Resource.Loading())
        val data = JsonObject().apply {
            addProperty("term", query)
            if (token.isNotEmpty()) addProperty("nextPageToken", token)
        }
        collector.emit(repository.toResource(repository.restService.getGlobalSearchResults_People(data.toString())))
    }
}
