/*
 * Keeps one shared ReplyDataSource in a companion field, made lazily by getInstance.
 */
package replysource

import app.remote.ApiRequest

/** The replies' list source. */
class ReplyDataSource : ApiRequest() {
    companion object {
        @JvmField
        var instance: ReplyDataSource? = null

        /**
         * Rechecks under the class lock so racing callers make one.
         */
        @JvmStatic
        fun getInstance(): ReplyDataSource = instance ?: synchronized(ReplyDataSource::class.java) { instance ?: ReplyDataSource().also { instance = it } }
    }
}
