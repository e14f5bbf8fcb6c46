/*
 * Supplies one shared ReplyWriteSource, created on the first getInstance call.
 */
package replysource

import app.remote.ApiRequest

/** The replies' write source. */
class ReplyWriteSource : ApiRequest() {
    companion object {
        @JvmField
        var instance: ReplyWriteSource? = null

        /**
         * A set field is returned without locking; otherwise the class lock guards creation.
         */
        @JvmStatic
        fun getInstance(): ReplyWriteSource = instance ?: synchronized(ReplyWriteSource::class.java) { instance ?: ReplyWriteSource().also { instance = it } }
    }
}
