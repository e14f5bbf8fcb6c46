package app.notification.view2

/** A b2 notification section header: the same holder as b1's. */
typealias NotificationSectionViewHolder = app.notification.view.NotificationHeaderViewHolder
