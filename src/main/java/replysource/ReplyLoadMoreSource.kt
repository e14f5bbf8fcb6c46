/*
 * Holds a single ReplyLoadMoreSource, built by getInstance the first time it finds the field
 * empty.
 */
package replysource

import app.remote.ApiRequest

/** The replies' next page source. */
class ReplyLoadMoreSource : ApiRequest() {
    companion object {
        @JvmField
        var instance: ReplyLoadMoreSource? = null

        /**
         * The second null check, under the class lock, stops concurrent first calls from each
         * building one.
         */
        @JvmStatic
        fun getInstance(): ReplyLoadMoreSource = instance ?: synchronized(ReplyLoadMoreSource::class.java) { instance ?: ReplyLoadMoreSource().also { instance = it } }
    }
}
