/*
 * Sends a dismissal of a content's "required" validation and emits the mapped response to a flow
 * collector. Exactly one Resource is emitted for each run.
 */
package app.pelradex

import app.remote.ApiRequest
import app.feed.AppUtils
import app.network.ResponseMapper
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector
import java.util.WeakHashMap

/**
 * Dismisses the required validation of a content and emits the mapped response.
 */
class DismissValidationFlow(
    private val repository: ApiRequest,
    private val contentId: String
) {
    suspend fun run(collector: FlowCollector<Resource<*>>) {
        // The body holds two keys, contentId and type. It is serialized through AppUtils.toJson.
        val body = WeakHashMap<String, String>()
        body["contentId"] = contentId
        body["type"] = "required"
        val response = repository.restService.dismissContentValidation(AppUtils.toJson(body))
        collector.emit(ResponseMapper.toResource(response))
    }
}
