package apps

import app.remote.ApiRequest

/** The apps and launchpad data source. */
class AppsDataSource : ApiRequest()
