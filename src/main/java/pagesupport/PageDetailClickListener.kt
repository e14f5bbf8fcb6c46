package pagesupport

import android.view.View
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.simpplr.cb.softbanksbgi.R

/** The page screen's taps: 0 the pending-posts bar (hides it and reloads the page), else a back control (2 the toolbar's, 3 the sticky header's). */
class PageDetailClickListener(private val fragment: PageDetailFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            fragment.findViewByIdCached(R.id.snackbarTextView)?.visibility = View.GONE
            fragment.fetchContentDetails(true)
        } else {
            fragment.pauseWebView()
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
