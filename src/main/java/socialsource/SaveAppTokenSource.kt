package socialsource

import app.remote.ApiRequest

/** The b2 social app token source. */
class SaveAppTokenSource : ApiRequest() {
    companion object {
        @JvmField
        var instance: SaveAppTokenSource? = null
    }
}
