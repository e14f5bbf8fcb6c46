package dashboardsource

import app.remote.ApiRequest

/** The b2 site dashboard content source. */
class SiteDashboardContentSource : ApiRequest()
