package eventdetail

import android.view.View
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.simpplr.cb.softbanksbgi.R

/** The event screen's taps: 0 the pending-posts bar (hidden, the event loaded again), else the toolbar's action (the back control). */
class EventClickListener(private val fragment: EventDetailFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            fragment.findCachedViewById(R.id.snackbarTextView)?.visibility = View.GONE
            fragment.fetchEventDetails(true)
        } else {
            fragment.pauseWebView()
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
