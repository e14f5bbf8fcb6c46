package bindings

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** Binding of the home carousel (carousal_recycler_view): its list, the arrows that step it back and on, and the divider under it. */
abstract class CarouselBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val recyclerViewCarousal: RecyclerView,
    @JvmField val arrowLeft: View,
    @JvmField val arrowRight: View,
    @JvmField val carousalDivider: View
) : ViewDataBinding(component, root, localFieldCount) {
    /** The row itself, whose context the carousel's sizes are read with. */
    val container: View get() = root
    /** The carousel row itself. */
    val carousalLayout: View get() = root
}
