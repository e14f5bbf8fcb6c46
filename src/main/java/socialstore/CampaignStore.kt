package socialstore

import app.remote.UrlRequest

/** Fetches one social campaign; one instance shared by the SingleSocialCampaignViewModels. */
class CampaignStore : UrlRequest() {
    companion object {
        @JvmField var instance: CampaignStore? = null
    }
}
