package androidx.fragment.app

import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import com.simpplr.cb.softbanksbgi.R

/**
 * The content detail screens' back handling (kind 3): the screen's web body is paused and stopped, then this
 * callback steps aside and the back press goes on to the activity.
 */
class ContentDetailBackCallback(private val fragment: Fragment, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        (fragment.view?.findViewById(R.id.webView) as? WebView)?.let { it.onPause(); it.stopLoading() }
        isEnabled = false
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
