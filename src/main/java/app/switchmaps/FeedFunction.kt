package app.switchmaps

import androidx.lifecycle.LiveData
import app.feedviewmodel.FeedViewModel
import request.RequestPair

/** Runs each feed page request of [viewModel] through its loader; the loader's LiveData carries the page. */
class FeedFunction(private val viewModel: FeedViewModel) : (RequestPair) -> LiveData<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(request: RequestPair): LiveData<Any?> =
        viewModel.baseRepository.execute(request.url ?: "", request.params as java.util.WeakHashMap<String, String>?, request.multiPart) as LiveData<Any?>
}
