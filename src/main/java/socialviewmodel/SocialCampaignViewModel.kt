package socialviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import socialstore.SocialCampaignStore
import request.RequestPair

/** The social campaigns list. Each request set on [loadListInput] is run by [repository]. */
class SocialCampaignViewModel(@JvmField val repository: SocialCampaignStore?) : ViewModel() {
    @JvmField val loadListInput = MutableLiveData<RequestPair>()
    @JvmField val listRequest = RequestPair()
}
