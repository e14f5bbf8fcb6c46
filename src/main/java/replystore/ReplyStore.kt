/*
 * Lazily creates a single ReplyStore and hands it out from getInstance.
 */
package replystore

import app.remote.ApiRequest

/** The b2 replies' list store. */
class ReplyStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: ReplyStore? = null

        /**
         * Null is rechecked inside the lock before creating.
         */
        @JvmStatic
        fun getInstance(): ReplyStore = instance ?: synchronized(ReplyStore::class.java) { instance ?: ReplyStore().also { instance = it } }
    }
}
