package feedstore

import app.remote.ApiRequest

/** The b2 feed's like and favourite store. */
class FeedLikeStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: FeedLikeStore? = null

        @JvmStatic
        fun getInstance(): FeedLikeStore = instance ?: synchronized(FeedLikeStore::class.java) { instance ?: FeedLikeStore().also { instance = it } }
    }
}
