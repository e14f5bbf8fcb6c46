package app.notification.view2

/** A b2 notification row: the same holder as b1's. */
typealias NotificationItemViewHolder = app.notification.view.NotificationRowViewHolder
