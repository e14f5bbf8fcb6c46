/*
 * Gives out one ReplyLoadMoreStore, created under the class lock when the field is still null.
 */
package replystore

import app.remote.ApiRequest

/** The b2 replies' next page store. */
class ReplyLoadMoreStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: ReplyLoadMoreStore? = null

        /**
         * Callers that find the field set skip the lock entirely.
         */
        @JvmStatic
        fun getInstance(): ReplyLoadMoreStore = instance ?: synchronized(ReplyLoadMoreStore::class.java) { instance ?: ReplyLoadMoreStore().also { instance = it } }
    }
}
