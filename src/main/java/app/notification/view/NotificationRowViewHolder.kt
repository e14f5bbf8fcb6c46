/*
 * Looks up a notification row's views once, when the holder is created, so binding code reuses
 * them instead of searching the layout each time.
 */
package app.notification.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R

/** A notification row: avatar (or onboarding icon), message, time, stamp and unread dot. */
class NotificationRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The fields have non-null types, so a layout missing any of these ids makes construction
     * throw a NullPointerException.
     */
    val rowBackground: View = view.findViewById(R.id.notificationRow)
    val avatarContainer: View = view.findViewById(R.id.notificationAvatar)
    val profileImage: ImageView = view.findViewById(R.id.notificationProfileImage)
    val rowContainer: View = view.findViewById(R.id.notificationOnboarding)
    val onboardingImage: ImageView = view.findViewById(R.id.notificationOnboardingImage)
    val message: TextView = view.findViewById(R.id.notificationMessage)
    val time: TextView = view.findViewById(R.id.notificationTime)
    val stamp: TextView = view.findViewById(R.id.notificationStamp)
    val unreadDot: View = view.findViewById(R.id.notificationUnreadDot)
}
