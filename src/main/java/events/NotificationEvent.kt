package events

/** Sent when notifications changed; [type] names what changed ("updateNotifcationList" refreshes the list). */
class NotificationEvent(var type: String? = null)
