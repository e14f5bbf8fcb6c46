/*
 * Keeps one shared external link store, an ApiRequest that is created when getInstance is first
 * called.
 */
package feedstore

import app.remote.ApiRequest

/** The b2 feed's external link store. */
class FeedLinkStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: FeedLinkStore? = null

        /**
         * The lock is taken only while instance is still null, and it is checked again before a
         * store is created.
         */
        @JvmStatic
        fun getInstance(): FeedLinkStore = instance ?: synchronized(FeedLinkStore::class.java) { instance ?: FeedLinkStore().also { instance = it } }
    }
}
