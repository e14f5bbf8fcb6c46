package contentrepository

import androidx.lifecycle.ViewModel
import contentstore.ShareContentStore

/** The b2 content sharing. */
class ShareContentRepository(@JvmField val repository: ShareContentStore?) : ViewModel()
