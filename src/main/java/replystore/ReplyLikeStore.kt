/*
 * Shares one ReplyLikeStore through getInstance and offers a factory for a cloud file store.
 */
package replystore

import app.remote.ApiRequest
import cloudfiles.CloudFileStore

/** The b2 replies' like store. */
class ReplyLikeStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: ReplyLikeStore? = null

        /**
         * Creation happens under the class lock with a recheck, so one instance results.
         */
        @JvmStatic
        fun getInstance(): ReplyLikeStore = instance ?: synchronized(ReplyLikeStore::class.java) { instance ?: ReplyLikeStore().also { instance = it } }

        /**
         * Builds a new CloudFileStore on every call; nothing is kept.
         */
        @JvmStatic
        fun sharePointListing(): CloudFileStore = CloudFileStore("sharepoint")
    }
}
