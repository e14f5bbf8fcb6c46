package notificationstore

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2
import notifications.NotificationRepository

/** The b2 notifications. */
class NotificationRepository(@JvmField val repository: NotificationRepository?, @JvmField val scheduler: f0_2?) : ViewModel()
