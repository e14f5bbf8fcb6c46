package shared

import app.remote.ApiRequest

/** The store shared by the b2 favourite people and launchpad repositories. */
class SharedStore : ApiRequest()
