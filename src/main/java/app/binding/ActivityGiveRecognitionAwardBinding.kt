package app.binding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding

/** Binding of activity_give_recognition_award: the toolbar, the survey alert slot and the container the award steps show in. */
abstract class ActivityGiveRecognitionAwardBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val toolbarLayout: BaseToolbarLayoutBinding,
    @JvmField val surveyAlert: FrameLayout,
    @JvmField val fragmentContainer: FrameLayout
) : ViewDataBinding(component, root, localFieldCount) {
    var title: String? = null
        set(value) {
            field = value
            toolbarLayout.title = value
        }

    /** The brand colour: the toolbar's back arrow takes it. */
    var themeColor: Int = 0
        set(value) {
            field = value
            toolbarLayout.backButton.setColorFilter(value)
        }
}
