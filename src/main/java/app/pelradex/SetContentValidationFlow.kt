/*
 * Marks one content item valid by posting contentId with isValid true as JSON to
 * restService.setContentValidation, then emits the mapped Resource once.
 */
package app.pelradex

import app.remote.ApiRequest
import app.feed.AppUtils
import app.network.ResponseMapper
import com.oblalin.aurora.commons.model.Resource
import java.util.WeakHashMap
import kotlinx.coroutines.flow.FlowCollector

class SetContentValidationFlow(
    val apiProvider: ApiRequest,
    private val contentId: String) {

    suspend fun collect(collector: FlowCollector<Resource<*>>) {
        val jsonMap = WeakHashMap<String?, Any?>()
        jsonMap["contentId"] = contentId
        jsonMap["isValid"] = true
        val response = apiProvider.restService.setContentValidation(AppUtils.toJson(jsonMap))
        val result = ResponseMapper.toResource(response)
        collector.emit(result)
    }
}
