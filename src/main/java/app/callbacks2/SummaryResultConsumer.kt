package app.callbacks2

import android.content.Context
import notifications.NotificationViewModel

/** Kind 1: the notification summary reply, published for the screen's message. */
class SummaryResultConsumer(
    private val viewModel: NotificationViewModel,
    private val risingPosition: Int,
    private val context: Context,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        viewModel.messageLiveData.value = value
    }
}
