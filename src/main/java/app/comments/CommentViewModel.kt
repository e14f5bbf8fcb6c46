package app.comments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The feed list's comment events, which its rows post and the feed screen handles: a reply posted, edited, or its status. */
class CommentViewModel : ViewModel() {
    @JvmField val commentResponse = MutableLiveData<Any?>()
    @JvmField val commentUpdate = MutableLiveData<Any?>()
    @JvmField val commentStatus = MutableLiveData<Any?>()
}
