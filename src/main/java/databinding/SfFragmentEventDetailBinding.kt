package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import app.pelradex.ContentDetailViewModel
import app.pelradex.PelraDexViewModel
import com.oblalin.aurora.sfcore.views.CustomNestedScrollView

/** Binding of sf_fragment_event_detail, the event detail screen: its header and toolbar, scroll content and bottom bar. */
abstract class SfFragmentEventDetailBinding(component: Any?, root: View, views: Array<Any?>) : ViewDataBinding(component, root, 0) {
    /** The toolbar's action control (edit or more options). */
    class ToolbarActionsViews(@JvmField val root: View, @JvmField val actionButton: ImageView)
    /** The screen's toolbar and its actions. */
    class ToolbarViews(@JvmField val root: View, @JvmField val toolbarActions: ToolbarActionsViews)
    /** The bottom bar holding the pulse-survey alert. */
    class BottomBarViews(@JvmField val root: View, @JvmField val surveyAlertInDetails: ViewGroup)

    @JvmField val headerLayout = views[1] as LinearLayout
    @JvmField val toolbarLayout = ToolbarViews(views[2] as View, ToolbarActionsViews(views[3] as View, views[4] as ImageView))
    @JvmField val nestedScrollView = views[5] as CustomNestedScrollView
    @JvmField val detailLayout = views[6] as LinearLayout
    @JvmField val viewBottomBar = BottomBarViews(views[7] as View, views[8] as FrameLayout)

    /** The event's view model; setting it binds the screen's visibilities to it. */
    var viewModel: ContentDetailViewModel? = null
        set(value) { field = value; onVariablesChanged() }
    /** The awareness check's view model shown with the event. */
    var pelraDexViewModel: PelraDexViewModel? = null
        set(value) { field = value; onVariablesChanged() }

    protected abstract fun onVariablesChanged()
}
