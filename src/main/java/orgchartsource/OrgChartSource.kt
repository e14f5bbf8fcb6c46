package orgchartsource

import app.remote.ApiRequest

/** The b2 org chart source. */
class OrgChartSource : ApiRequest() {
    companion object {
        @JvmField
        var instance: OrgChartSource? = null
    }
}
