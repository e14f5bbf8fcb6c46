package app.notification.view2

/** What a b2 notification row shows: the same as b1's. */
typealias NotificationViewModelV2 = app.notification.view.NotificationViewModel
