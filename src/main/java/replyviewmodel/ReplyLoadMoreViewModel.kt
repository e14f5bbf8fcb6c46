package replyviewmodel

import androidx.lifecycle.ViewModel
import replysource.ReplyLoadMoreSource

/** The replies' next page. */
class ReplyLoadMoreViewModel(@JvmField val repository: ReplyLoadMoreSource?) : ViewModel()
