package helpers

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.feed.FeedDialogs
import com.oblalin.aurora.sfcore.views.SimpplrImageView

/** The attachment picker of tablets, for [activity] (the screen or fragment that takes the picker's choices). */
class PageRepository {
    var activity: Any? = null

    /** Shows the picker for the option button [anchor]; the choices go to [activity]. */
    fun showAttachmentDialog(
        context: Activity,
        editText: Any?,
        owner: LifecycleOwner,
        anchor: SimpplrImageView,
        focusableAnchor: View,
        privatePublicFlag: Boolean,
        isEventMode: Boolean,
        allowVideo: Boolean,
    ) {
        val dialogs = FeedDialogs().also {
            it.primary = activity
            it.secondary = activity
        }
        dialogs.showAttachmentDialog(context as FragmentActivity, null, privatePublicFlag, allowVideo || isEventMode)
    }
}
