package app.consumers

import app.feedviewmodel.FeedViewModel
import io.reactivex.functions.Consumer

/** Kind 10: a post deletion's answer goes to the feed view model's deleteResponse. */
class ViewModelConsumer(private val viewModel: Any, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        if (kind == 10) (viewModel as FeedViewModel).deleteResponse.value = value
    }
}
