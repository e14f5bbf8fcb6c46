package replyrepository

import androidx.lifecycle.ViewModel
import replystore.ReplyWriteStore

/** The b2 replies' writing. */
class ReplyWriteRepository(@JvmField val repository: ReplyWriteStore?) : ViewModel()
