package snap

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** Makes a list stop on an item when flung: mode 0 snaps to the nearest item, any other mode a page at a time. */
class SnapAttacher(val mode: Int) {
    fun attach(recyclerView: RecyclerView) =
        (if (mode == 0) LinearSnapHelper() else PagerSnapHelper()).attachToRecyclerView(recyclerView)
}
