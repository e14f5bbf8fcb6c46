package app.mentions

import app.remote.BaseRestRepository
import com.oblalin.aurora.sfcore.network.IRestApiService

/** Hands the network component's REST service to the flows that call it (such as the site's about page). */
class ApiHost : BaseRestRepository() {
    @JvmName("hostRestService")
    fun getRestService(): IRestApiService = restService
}
