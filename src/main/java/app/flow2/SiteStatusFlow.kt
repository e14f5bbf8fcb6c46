/*
 * A cold Flow: on each collect it fetches the site status for siteId with queryOptions through the
 * repository's REST service, then emits one mapped Resource2 and completes.
 */
package app.flow2

import java.util.WeakHashMap
import app.callbacks.Resource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SiteStatusFlow(
    private val repository: SharedApiRequest,
    private val queryOptions: WeakHashMap<*, *>,
    private val siteId: String
) : Flow<Resource2> {

    override suspend fun collect(collector: FlowCollector<Resource2>) {
        val response = repository.restService.getSiteStatus(queryOptions as WeakHashMap<String, String>, siteId)
        collector.emit(repository.toResource(response))
    }
}
