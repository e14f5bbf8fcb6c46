package app.switchmaps

import androidx.lifecycle.LiveData
import app.feedviewmodel.LinkViewViewModel
import request.RequestPair

/** Runs each link preview request of [viewModel] through its loader. */
class LinkViewFunction(private val viewModel: LinkViewViewModel) : (RequestPair) -> LiveData<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(request: RequestPair): LiveData<Any?> =
        viewModel.repository.execute(request.url ?: "", request.params as java.util.WeakHashMap<String, String>?, null) as LiveData<Any?>
}
