package contentrepository

import androidx.lifecycle.ViewModel
import contentstore.WritePostStore

/** The b2 post writing. */
class WritePostRepository(@JvmField val repository: WritePostStore?) : ViewModel()
