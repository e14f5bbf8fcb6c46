package app.pelradex

import com.oblalin.aurora.sfcore.network.IRestApiService
import home.feed.AppDataRepository

/** The awareness-check repository of the network component: the app data repository on the component's REST service. */
class PelraDexRepository(service: IRestApiService) : AppDataRepository() {
    init {
        restService = service
    }
}
