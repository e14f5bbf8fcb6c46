package album

import app.remote.ApiRequest

/** The album viewer's media source. */
class AlbumSource : ApiRequest()
