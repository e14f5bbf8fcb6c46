package eventdetail

import androidx.fragment.app.FragmentManager
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.views.AdvancedWebView
import com.simpplr.cb.softbanksbgi.R

/** Once the screens opened over the event are gone, its web body, paused when they opened, runs again and the drafts bar is refreshed. */
class EventBackStackListener(private val fragment: EventDetailFragment, private val kind: Int) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (!fragment.isAdded || fragment.parentFragmentManager.backStackEntryCount != 0) return
        (fragment.findCachedViewById(R.id.webView) as? AdvancedWebView)?.onResume()
        fragment.updateSnackbarVisibility()
    }
}
