package alerts

import androidx.lifecycle.MutableLiveData
import contentstore.AlterDataStore
import feed.FeedHolder
import request.RequestPair

/** The b2 alerts: each request set on [loadListInput] goes to [baseRepository], the alert store. */
class AlertViewModel(repository: AlterDataStore) : FeedHolder(repository) {
    @JvmField val loadListInput = MutableLiveData<RequestPair>()
    @JvmField val networkRequest = RequestPair()
}
