/*
 * Keeps one shared feed page store, an ApiRequest that is created when getInstance is first
 * called.
 */
package feedstore

import app.remote.ApiRequest

/** The b2 feed's feed page store. */
class FeedStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: FeedStore? = null

        /**
         * The lock is taken only while instance is still null, and it is checked again inside the
         * lock.
         */
        @JvmStatic
        fun getInstance(): FeedStore = instance ?: synchronized(FeedStore::class.java) { instance ?: FeedStore().also { instance = it } }
    }
}
