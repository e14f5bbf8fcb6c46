package app.notification.model2

/** A b2 notification row: the same model as b1's. */
typealias NotificationEntry = app.notification.model.NotificationItem
