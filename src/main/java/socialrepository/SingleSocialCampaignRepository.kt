package socialrepository

import androidx.lifecycle.ViewModel
import socialstore.CampaignStore

/** The b2 social campaign. */
class SingleSocialCampaignRepository(@JvmField val repository: CampaignStore?) : ViewModel()
