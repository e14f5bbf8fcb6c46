package app.contentdetail

import app.remote.ApiRequest

/** The content detail's REST repository: an ApiRequest whose REST services the network component injects. */
class PageRepository : ApiRequest()
