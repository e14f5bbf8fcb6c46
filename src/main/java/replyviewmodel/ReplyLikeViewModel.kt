package replyviewmodel

import androidx.lifecycle.ViewModel
import replysource.ReplyLikeSource

/** The replies' likes. */
class ReplyLikeViewModel(@JvmField val repository: ReplyLikeSource?) : ViewModel()
