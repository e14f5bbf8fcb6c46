/*
 * Holds reply state for a screen. deleteReply runs the repository delete on the io scheduler and
 * observes it on the ui scheduler. replyDone becomes true on success and on error alike, so
 * observers learn only that the attempt ended.
 */
package my

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.google.firebase.iid.f0_2
import com.oblalin.aurora.zeus.helper.BaseSchedulerProvider
import reply.ReplyRepository

class ReplyViewModel(replyRepository: ReplyRepository, scheduler: f0_2) : BaseViewModel(replyRepository) {

    @JvmField
    val replyRepository: ReplyRepository = replyRepository

    @JvmField
    val scheduler: BaseSchedulerProvider = scheduler

    @JvmField
    val replyDone = MutableLiveData<Boolean>()

    /** Deletes a reply of a feed post; [replyDone] is set when the attempt ends, however it ends. */
    fun deleteReply(postId: String?, replyId: String?) {
        val done = ReplyFlagSetter(this, 0)
        val failed = ReplyFlagSetter(this, 1)
        // setValue on MutableLiveData must run on the main thread, hence observeOn the ui
        // scheduler.
        addToDisposable(replyRepository.deleteReply(postId, replyId).subscribeOn(scheduler.io()).observeOn(scheduler.ui())
            .subscribe({ done(it) }, { failed(it) }))
    }
}
