package replyviewmodel

import androidx.lifecycle.ViewModel
import replysource.ReplyDataSource

/** The replies' list. */
class ReplyDataViewModel(@JvmField val repository: ReplyDataSource?) : ViewModel()
