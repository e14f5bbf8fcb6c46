package socialstore

import app.remote.UrlRequest

/** Fetches the social campaigns list; one instance shared by the SocialCampaignViewModels. */
class SocialCampaignStore : UrlRequest() {
    companion object {
        @JvmField var instance: SocialCampaignStore? = null
    }
}
