package replyrepository

import androidx.lifecycle.ViewModel
import replystore.ReplyLoadMoreStore

/** The b2 replies' next page. */
class ReplyLoadMoreRepository(@JvmField val repository: ReplyLoadMoreStore?) : ViewModel()
