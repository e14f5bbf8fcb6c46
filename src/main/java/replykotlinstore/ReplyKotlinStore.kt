package replykotlinstore

import app.remote.ApiRequest

/** The replies store of the reply view model. */
class ReplyKotlinStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: ReplyKotlinStore? = null
    }
}
