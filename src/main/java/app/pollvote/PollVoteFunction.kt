package app.pollvote

import androidx.lifecycle.LiveData
import app.feedviewmodel.PollVoteViewModel
import request.RequestPair

/** Kind 13: sends each poll vote of [viewModel] (its JSON body, with the params its answer is handled with) through its loader. */
class PollVoteFunction(private val viewModel: PollVoteViewModel, private val kind: Int) : (RequestPair) -> LiveData<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(request: RequestPair): LiveData<Any?> =
        viewModel.repository.execute(request.body, request.params as java.util.WeakHashMap<String, String>?, null) as LiveData<Any?>
}
