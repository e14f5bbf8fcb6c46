package handlers

import android.content.Context
import notifications.NotificationViewModel

/** Kind 4: the notification list failed to load; the loader row goes and the error is published. */
class LoadErrorConsumer(
    private val viewModel: NotificationViewModel,
    private val context: Context,
    private val refresh: Boolean,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        with(viewModel) {
            requestInFlight = false
            notificationList.removeAll { it !is app.notification.model.NotificationItem }
            notificationsLiveData.value = notificationList
            errorLiveData.value = value as Throwable?
            setRefreshing(false)
        }
    }
}
