package home

import android.os.Bundle
import com.oblalin.aurora.zeus.utils.BaseFragment

/** The home tab of the bottom bar (b2; "siteId": the site's home, "" the global one). */
class HomeNewFragmentFactory : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(siteId: String?, siteName: String?) = HomeNewFragmentFactory().apply {
            arguments = Bundle().apply {
                putString("siteId", siteId)
                putString("siteName", siteName)
            }
        }
    }
}
