package profileviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.userdata.UserInfoLoader
import request.RequestPair

/** A profile's connections: favourites and follows. Each request set on [loadListInput] is run by [repository]. */
class ProfileFollowViewModel(@JvmField val repository: UserInfoLoader?) : ViewModel() {
    @JvmField val loadListInput = MutableLiveData<RequestPair>()
    @JvmField val listRequest = RequestPair()
}
