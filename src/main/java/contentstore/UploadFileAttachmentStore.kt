/*
 * Hands out one shared upload store, created on first use; the field is checked again under the
 * class lock.
 */
package contentstore

import app.remote.ApiRequest

/** The b2 attachment upload store. */
class UploadFileAttachmentStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: UploadFileAttachmentStore? = null

        @JvmStatic
        fun getInstance(): UploadFileAttachmentStore = instance ?: synchronized(UploadFileAttachmentStore::class.java) { instance ?: UploadFileAttachmentStore().also { instance = it } }
    }
}
