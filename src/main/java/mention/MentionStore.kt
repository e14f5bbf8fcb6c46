package mention

import app.remote.ApiRequest

/** The b2 mention store; the profile follow repository keeps a second one. */
class MentionStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: MentionStore? = null

        @JvmField
        var profileFollowInstance: MentionStore? = null
    }
}
