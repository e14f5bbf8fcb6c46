package socialsource

import app.remote.ApiRequest

/** The b2 Twitter token source. */
class TwitterTokenSource : ApiRequest() {
    companion object {
        @JvmField
        var instance: TwitterTokenSource? = null
    }
}
