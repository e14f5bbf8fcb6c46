/*
 * Hands out one shared ReplyWriteStore and builds cloud file stores on request.
 */
package replystore

import app.remote.ApiRequest
import cloudfiles.CloudFileStore

/** The b2 replies' write store. */
class ReplyWriteStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: ReplyWriteStore? = null

        /**
         * Racing first calls meet at the class lock; the recheck lets only one create.
         */
        @JvmStatic
        fun getInstance(): ReplyWriteStore = instance ?: synchronized(ReplyWriteStore::class.java) { instance ?: ReplyWriteStore().also { instance = it } }

        /**
         * Each call returns a fresh CloudFileStore with a fixed provider string.
         */
        @JvmStatic
        fun oneDriveListing(): CloudFileStore = CloudFileStore("onedrive")
    }
}
