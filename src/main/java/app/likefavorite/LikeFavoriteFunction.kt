package app.likefavorite

import androidx.lifecycle.LiveData
import app.feedviewmodel.LikeFavoriteViewModel
import request.RequestPair

/** Sends each post action of [viewModel] (the JSON body, with the params its answer is handled with) through its loader. */
class LikeFavoriteFunction(private val viewModel: LikeFavoriteViewModel) : (RequestPair) -> LiveData<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(request: RequestPair): LiveData<Any?> =
        viewModel.repository.execute(request.body, request.params as java.util.WeakHashMap<String, String>?, null) as LiveData<Any?>
}
