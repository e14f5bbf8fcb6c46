package app.notification.view

import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.View

/**
 * What a notification row shows: [kind] 2 a sender's picture at [imageUrl], 8 the [placeholder] of a named sender,
 * 10 several senders, 11 none (the avatar then hides).
 */
class NotificationViewModel(val placeholder: Drawable?, val message: Spanned?, val imageUrl: String?, val hasHtml: Boolean, kind: Int) {
    val avatarVisibility: Int = if (kind == 11) View.GONE else View.VISIBLE
}
