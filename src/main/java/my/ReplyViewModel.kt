package my

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.google.firebase.iid.f0_2
import com.oblalin.aurora.zeus.helper.BaseSchedulerProvider
import reply.ReplyRepository

/**
 * Observers learn only that a reply attempt ended, not whether it succeeded.
 */
class ReplyViewModel(replyRepository: ReplyRepository, scheduler: f0_2) : BaseViewModel(replyRepository) {

    @JvmField
    val replyRepository: ReplyRepository = replyRepository

    @JvmField
    val scheduler: BaseSchedulerProvider = scheduler

    @JvmField
    val replyDone = MutableLiveData<Boolean>()
}
