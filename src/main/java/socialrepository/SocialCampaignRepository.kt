package socialrepository

import androidx.lifecycle.ViewModel
import socialstore.SocialCampaignStore

/** The b2 social campaigns. */
class SocialCampaignRepository(@JvmField val repository: SocialCampaignStore?) : ViewModel()
