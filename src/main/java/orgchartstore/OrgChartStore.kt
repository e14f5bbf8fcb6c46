package orgchartstore

import app.remote.ApiRequest

/** The org chart store. */
class OrgChartStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: OrgChartStore? = null
    }
}
