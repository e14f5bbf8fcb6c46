package app.notification.model2

/** A b2 notification section header: the same model as b1's. */
typealias NotificationSectionHeader = app.notification.model.NotificationHeaderModel
