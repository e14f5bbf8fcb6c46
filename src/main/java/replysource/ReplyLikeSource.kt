/*
 * Lazily creates and keeps a single ReplyLikeSource for the process.
 */
package replysource

import app.remote.ApiRequest

/** The replies' like source. */
class ReplyLikeSource : ApiRequest() {
    companion object {
        @JvmField
        var instance: ReplyLikeSource? = null

        /**
         * The check inside the lock stops two threads from each creating one.
         */
        @JvmStatic
        fun getInstance(): ReplyLikeSource = instance ?: synchronized(ReplyLikeSource::class.java) { instance ?: ReplyLikeSource().also { instance = it } }
    }
}
