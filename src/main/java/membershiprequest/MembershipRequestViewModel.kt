package membershiprequest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import home.feed.HomeAwardRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sitemembership.PrivateSiteStatus

/** The site membership requests: one request as the site's manager sees it, approved or rejected from here. */
class MembershipRequestViewModel(@JvmField val repository: HomeAwardRepository?) : ViewModel() {
    val request = MutableLiveData<PrivateSiteStatus?>()
    val error = MutableLiveData<Throwable?>()

    fun load(requestId: String) = call { withContext(Dispatchers.IO) { repository?.request(requestId) }?.let { request.value = it } }

    /** Sends the manager's answer, then shows the request as it stands. */
    fun answer(requestId: String, approve: Boolean) = call {
        withContext(Dispatchers.IO) { repository?.answer(requestId, approve) }
        load(requestId).join()
    }

    private fun call(block: suspend () -> Unit) = viewModelScope.launch {
        runCatching { block() }.onFailure { error.value = it }
    }
}
