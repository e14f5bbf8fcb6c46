/*
 * Keeps one shared store, created lazily in mode 0 under a class lock. The public instance field
 * can also be set directly.
 */
package contentstore

import app.remote.ApiRequest

/** The b2 share content store. */
class ShareContentStore @JvmOverloads constructor(@JvmField val mode: Int = 0) : ApiRequest() {
    companion object {
        @JvmField
        var instance: ShareContentStore? = null

        @JvmStatic
        fun getInstance(): ShareContentStore = instance ?: synchronized(ShareContentStore::class.java) { instance ?: ShareContentStore().also { instance = it } }
    }
}
