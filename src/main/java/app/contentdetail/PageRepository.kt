package app.contentdetail

import app.remote.ApiRequest

/** The content detail's REST repository: an ApiRequest whose REST services the network component injects. */
class PageRepository : ApiRequest() {
    /** The Rx REST interface the detail screens call, as they name it. */
    val restInterface: com.oblalin.aurora.sfcore.network.RestAPIInterface get() = restApi

    /** The video player's address and session, to embed a content's inline videos. */
    fun fetchInlineVideos() = restInterface.getVideoToken()
}
