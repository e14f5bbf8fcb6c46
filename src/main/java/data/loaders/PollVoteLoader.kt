package data.loaders

import app.remote.ApiRequest

/** The feed's poll vote loader. */
class PollVoteLoader : ApiRequest() {
    companion object {
        @JvmField
        var instance: PollVoteLoader? = null
    }
}
