/*
 * Sends a content-analytics map to the REST service as JSON and reports progress as a flow: a
 * loading resource first, then the mapped response, or handleError's result if anything throws.
 */
package app.content

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.sfcore.network.IRestApiService
import app.feed.AppUtils
import java.util.WeakHashMap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import response.ResponseMapper

class AnalyticsRepository constructor(private val restService:IRestApiService):ResponseMapper() {

    fun saveContentAnalytics(data: WeakHashMap<String, String?>) = flow {
        emit(Resource.Loading(true, ""))
        val response = restService.saveContentAnalytics(AppUtils.toJson(data))
        emit(toCreatedResource(response))
    }.catch { emit(handleError(it)) }

}
