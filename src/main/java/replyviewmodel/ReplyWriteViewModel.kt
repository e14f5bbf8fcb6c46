package replyviewmodel

import androidx.lifecycle.ViewModel
import replysource.ReplyWriteSource

/** The replies' writing. */
class ReplyWriteViewModel(@JvmField val repository: ReplyWriteSource?) : ViewModel()
