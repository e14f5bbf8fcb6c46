package contentrepository

import androidx.lifecycle.ViewModel
import contentstore.UploadFileAttachmentStore

/** The b2 attachment upload. */
class UploadFileAttachmentRepository(@JvmField val repository: UploadFileAttachmentStore?) : ViewModel()
