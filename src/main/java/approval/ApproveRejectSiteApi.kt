package approval

import app.remote.ApiRequest

/** The site membership approve and reject requests. */
class ApproveRejectSiteApi : ApiRequest()
