package feedstore

import app.remote.ApiRequest

/** The b2 feed's poll vote store. */
class PollVoteStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: PollVoteStore? = null
    }
}
