package app.binding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding

/** Binding of activity_collegue_nomination: the toolbar and the container the nomination steps show in. */
abstract class ActivityCollegueNominationBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val toolbar: BaseToolbarLayoutBinding,
    @JvmField val fragmentContainer: FrameLayout
) : ViewDataBinding(component, root, localFieldCount) {
    var title: String? = null
        set(value) {
            field = value
            toolbar.title = value
        }
}
