package relatedobservers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import common.RelatedContentTracker
import com.simpplr.cb.softbanksbgi.R

/** A detail screen's related content ([kind] 1 an event's, 2 a page's): once loaded, the list shows its items, or hides while there are none. */
class RelatedContentObserver(val kind: Int, private val fragment: Fragment, private val tracker: RelatedContentTracker, private val adapter: RecyclerView.Adapter<*>) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        val count = adapter.itemCount
        if (count != tracker.shownCount) {
            tracker.shownCount = count
            adapter.notifyDataSetChanged()
        }
        fragment.view?.findViewById<View>(R.id.relatedContentRecyclerview)?.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
