/*
 * Keeps one shared attachment search store, an ApiRequest that is created when getInstance is
 * first called.
 */
package feedstore

import app.remote.ApiRequest

/** The b2 feed's attachment search store. */
class AttachStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: AttachStore? = null

        /**
         * The lock is taken only while instance is still null, and it is checked again inside the
         * lock.
         */
        @JvmStatic
        fun getInstance(): AttachStore = instance ?: synchronized(AttachStore::class.java) { instance ?: AttachStore().also { instance = it } }
    }
}
