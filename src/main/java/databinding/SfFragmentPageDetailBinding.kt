package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.pelradex.ContentDetailViewModel
import com.oblalin.aurora.sfcore.views.CustomNestedScrollView

/** Binding of sf_fragment_page_detail, the page, blog and album detail screen: its header, scroll content and bottom bar. */
abstract class SfFragmentPageDetailBinding(component: Any?, root: View, views: Array<Any?>) : ViewDataBinding(component, root, 0) {
    /** A toolbar's back control. */
    class ToolbarViews(@JvmField val backButton: View)
    /** The header that sticks above the content once it scrolls away. */
    class StickyHeaderViews(@JvmField val root: View, @JvmField val toolbar: ToolbarViews)
    /** The screen's header: its toolbar and sticky header. */
    class HeaderViews(@JvmField val root: View, @JvmField val toolbar: ToolbarViews, @JvmField val stickyHeader: StickyHeaderViews)
    /** The bottom bar holding the pulse-survey alert. */
    class BottomBarViews(@JvmField val root: View, @JvmField val surveyAlertInDetails: ViewGroup)

    @JvmField val header = HeaderViews(views[1] as View, ToolbarViews((views[1] as View).findViewById(com.simpplr.cb.softbanksbgi.R.id.backButton)),
        StickyHeaderViews(views[2] as View, ToolbarViews(views[3] as View)))
    @JvmField val nestedScrollView = views[4] as CustomNestedScrollView
    @JvmField val segmentRecyclerView = views[5] as RecyclerView
    @JvmField val recyclerView = views[6] as RecyclerView
    @JvmField val viewBottomBar = BottomBarViews(views[7] as View, views[8] as FrameLayout)

    @JvmField var mViewModel: ContentDetailViewModel? = null
    @JvmField var mContentDetailViewModel: Any? = null
}
