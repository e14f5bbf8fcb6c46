package socialstore

import androidx.lifecycle.LiveData
import app.remote.UrlRequest
import java.util.WeakHashMap
import okhttp3.RequestBody
import resource.Resource

/** Fetches the social campaigns list; one instance shared by the SocialCampaignViewModels. */
class SocialCampaignStore : UrlRequest() {
    /** The list's path unless the caller names one; the page and order go in the JSON body. */
    override fun execute(relativeUrl: String?, params: WeakHashMap<String, String>?, body: RequestBody?): LiveData<Resource<String>> =
        super.execute(relativeUrl ?: LIST_PATH, params, body)

    companion object {
        @JvmField var instance: SocialCampaignStore? = null
        const val LIST_PATH = "campaigns/list"
    }
}
