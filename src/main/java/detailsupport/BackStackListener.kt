package detailsupport

import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.simpplr.cb.softbanksbgi.R

/** A content screen's return ([kind] 0 an event's, 1 a page's): once it is the topmost shown screen again, its web view runs again. */
class BackStackListener(private val fragment: Fragment, val kind: Int) : androidx.fragment.app.FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (!fragment.isAdded || fragment.parentFragmentManager.fragments.lastOrNull { it.isVisible } !== fragment) return
        fragment.view?.findViewById<WebView>(R.id.webView)?.onResume()
    }
}
