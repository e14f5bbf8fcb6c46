package feedrepository

import androidx.lifecycle.ViewModel
import feedstore.AttachStore

/** The b2 attachment search. */
class AttachRepository(@JvmField val repository: AttachStore?) : ViewModel()
