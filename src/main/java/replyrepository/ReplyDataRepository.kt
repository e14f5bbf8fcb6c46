package replyrepository

import androidx.lifecycle.ViewModel
import replystore.ReplyStore

/** The b2 replies' list. */
class ReplyDataRepository(@JvmField val repository: ReplyStore?) : ViewModel()
