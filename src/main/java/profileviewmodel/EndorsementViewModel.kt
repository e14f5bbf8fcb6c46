package profileviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.userdata.LikeUnlikeEndorsement
import request.RequestPair

/** Endorsing a profile's expertise. Each request set on [loadListInput] is run by [repository]. */
class EndorsementViewModel(@JvmField val repository: LikeUnlikeEndorsement?) : ViewModel() {
    @JvmField val loadListInput = MutableLiveData<RequestPair>()
    @JvmField val listRequest = RequestPair()
}
