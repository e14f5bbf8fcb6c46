package jsbridge

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import com.oblalin.aurora.sfcore.views.AdvancedWebView
import com.simpplr.cb.softbanksbgi.R
import org.json.JSONObject

/**
 * The object a content screen's web body reaches as "Android" (see the HTML that AppUtils builds): a tapped internal
 * link goes to [host]'s link handling, a tapped image opens full screen, a load step lays the web view out again.
 */
class WebAppInterface(private val host: Fragment, private val activity: Activity?) {
    @JavascriptInterface
    fun internalLinkClickedCallBack(json: String?) {
        val data = runCatching { JSONObject(json ?: return) }.getOrNull() ?: return
        val link = listOf("url", "href", "link").map { data.optString(it) }.firstOrNull { it.isNotEmpty() } ?: return
        activity?.runOnUiThread { if (host.isAdded) (host as? ExpandCollapseTextView.LinksClickInterface)?.clickedLink(link, 0) }
    }

    @JavascriptInterface
    fun openImage(img: String?) {
        val act = activity ?: return
        if (img.isNullOrEmpty()) return
        act.runOnUiThread {
            act.startActivity(Intent(act, ProfileImageFullScreenActivity::class.java).putExtra("imageUrl", img).putExtra("type", "cover"))
        }
    }

    @JavascriptInterface
    fun postMobilePageLoadUpdate(update: String?) {
        activity?.runOnUiThread { (host.view?.findViewById(R.id.webView) as? AdvancedWebView)?.requestLayout() }
    }
}
