package socialviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import socialstore.CampaignStore
import request.RequestPair

/** One social campaign. Each request set on [loadListInput] is run by [repository]. */
class SingleSocialCampaignViewModel(@JvmField val repository: CampaignStore?) : ViewModel() {
    @JvmField val loadListInput = MutableLiveData<RequestPair>()
    @JvmField val listRequest = RequestPair()
}
