/*
 * Lazily creates one shared write post store; the second check under the class lock makes
 * concurrent first calls build one.
 */
package contentstore

import app.remote.ApiRequest

/** The b2 write post store. */
class WritePostStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: WritePostStore? = null

        @JvmStatic
        fun getInstance(): WritePostStore = instance ?: synchronized(WritePostStore::class.java) { instance ?: WritePostStore().also { instance = it } }
    }
}
