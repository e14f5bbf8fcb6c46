package notifications

/** The notification row, under the name the sorting code uses. */
typealias NotificationItem = app.notification.model.NotificationItem
