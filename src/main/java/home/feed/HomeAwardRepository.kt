package home.feed

import app.remote.ApiRequest

/** The site membership requests' repository. */
class HomeAwardRepository : ApiRequest()
