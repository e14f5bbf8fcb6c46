/*
 * Callback that casts a reply to StatusDto and merges its page into the view model, then publishes
 * the list and ends the refresh.
 */
package app.home

import android.content.Context
import app.notification.model.NotificationItem
import app.notification.model.StatusDto
import notifications.NotificationViewModel

/** A page of notifications: appended (or, for a top insertion, put first) and published. */
class NotificationListConsumer(
    private val isInsertedAtTop: Boolean,
    private val viewModel: NotificationViewModel,
    private val context: Context,
    private val showLoader: Boolean,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null or non-StatusDto value makes this cast throw.
        val page = (value as StatusDto).result
        val items: List<NotificationItem> = page?.listOfItems ?: emptyList()
        with(viewModel) {
            requestInFlight = false
            notificationList.removeAll { it !is NotificationItem }
            if (isInsertedAtTop) notificationList.addAll(0, items) else notificationList.addAll(items)
            // A missing page or token gives -1 and so no more pages, while a token of 20 gives
            // true.
            nextPageToken = page?.nextPageToken ?: -1
            hasMorePages = nextPageToken > -1
            // Without a server total, the merged list's size is used.
            totalCount = page?.totalRecords ?: notificationList.size
            pageCount++
            notificationsLiveData.value = notificationList
            setRefreshing(false)
        }
    }
}
