package notifications

/** Holds the notification calls that the notification view model and its Rx sources make. */
class NotificationRepository(val api: NotificationApi)
