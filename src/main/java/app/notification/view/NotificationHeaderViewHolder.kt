package app.notification.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R

/** A section header of the notification list: its title and, on the first one, the unread badge. */
class NotificationHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val headerLayout: View = view.findViewById(R.id.notificationHeaderLayout)
    val title: TextView = view.findViewById(R.id.notificationHeaderTitle)
    val badge: TextView = view.findViewById(R.id.notificationBadge)
}
