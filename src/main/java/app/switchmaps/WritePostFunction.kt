package app.switchmaps

import androidx.lifecycle.LiveData
import app.viewmodel.WritePostViewModel
import request.RequestPair

/** Sends each post of [viewModel] (its JSON body, with the params its answer is handled with) through its request. */
class WritePostFunction(private val viewModel: WritePostViewModel) : (RequestPair) -> LiveData<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(request: RequestPair): LiveData<Any?> =
        viewModel.repository.execute(request.body, request.params, null) as LiveData<Any?>
}
