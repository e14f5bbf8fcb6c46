/*
 * Unpublishes one content item by posting contentId, siteId and setPublishedBool false as JSON
 * with a siteId header, then emits the single mapped Resource.
 */
package app.pelradex

import app.remote.ApiRequest
import app.feed.AppUtils
import app.network.ResponseMapper
import com.oblalin.aurora.commons.model.Resource
import java.util.WeakHashMap
import kotlinx.coroutines.flow.FlowCollector

class UnpublishContentFlow(
    private val siteId: String,
    private val contentId: String,
    private val apiProvider: ApiRequest
) {

    suspend fun collect(collector: FlowCollector<Resource<*>>) {
        val json = WeakHashMap<String?, Any?>()
        // The site id is sent twice, once in the header map and once in the body.
        val headerParams = WeakHashMap<String, String>()
        headerParams["siteId"] = siteId
        json["contentId"] = contentId
        json["siteId"] = siteId
        json["setPublishedBool"] = false
        val response = apiProvider.restService.unpublishContentValidation(AppUtils.toJson(json), headerParams)
        val result = ResponseMapper.toResource(response)
        collector.emit(result)
    }
}
