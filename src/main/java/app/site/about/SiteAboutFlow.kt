/*
 * Fetches the site About data for one site through the REST service taken from the ApiHost and
 * emits a single Success or Failure into the flow collector that runs collect.
 */
package app.site.about

import app.mentions.ApiHost
import app.network.ResponseMapper
import resource.Failure
import resource.Success
import java.util.WeakHashMap
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow to get About Site
 */
class SiteAboutFlow(
    private val collector: ApiHost,
    private val headers: WeakHashMap<String, String>,
    private val siteId: String,
) {

    suspend fun FlowCollector<Any?>.collect() {

        val service = collector.getRestService()
        val response = service.getSiteAboutSiteDashboard(headers, siteId)

        // A successful status with a null body goes to the Failure branch, so Success is emitted
        // only when a body is present.
        if (response.isSuccessful && response.body() != null) {
            emit(
                Success(
                    response.body(),
                    null
                )
            )
        } else {
            val error = response.message()
            emit(
                Failure(
                    response.body(),
                    error,
                    ResponseMapper.toThrowable(response)
                )
            )
        }
    }
}
