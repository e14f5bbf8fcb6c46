package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding

/** Binding of award_post_toast: the in-screen notice shown after an award is given or skipped. */
abstract class AwardPostToastBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val tickImage: ImageView,
    @JvmField val tvToastMsg: TextView
) : ViewDataBinding(component, root, localFieldCount) {
    @JvmField val rootView: View = root
}
