package replyrepository

import androidx.lifecycle.ViewModel
import replystore.ReplyLikeStore

/** The b2 replies' likes. */
class ReplyLikeRepository(@JvmField val repository: ReplyLikeStore?) : ViewModel()
