/*
 * load fetches a membership request by id and publishes it on request; answer needs that loaded
 * request. answer sends approve or reject for the loaded request and, on success, calls load again
 * so the screen shows its new state. Both run through call, which launches on viewModelScope and
 * turns any exception into the error text.
 */
package approval

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import membership.MembershipRequest

/** The site membership approvals and rejections: the [request] shown, reloaded once answered; a failed call sets [error]. */
class ApproveRejectSiteViewModel(@JvmField val repository: ApproveRejectSiteApi?) : ViewModel() {
    val request = MutableLiveData<MembershipRequest?>()
    val error = MutableLiveData<String?>()

    fun load(siteRequestId: String) = call {
        val reply = repository!!.request(siteRequestId)
        // A null reply also takes the else branch and sets request to null; only an explicit
        // unsuccessful reply sets error.
        if (reply?.isSuccessful == false) error.value = reply?.message() else request.value = reply?.body()?.result
    }

    fun answer(approve: Boolean) {
        // If nothing is loaded yet, the answer is dropped without any call.
        val current = request.value ?: return
        call {
            val reply = repository!!.answer(current.siteId.orEmpty(), current.requestId.orEmpty(), if (approve) "approve" else "reject")
            if (reply?.isSuccessful == true) load(current.requestId.orEmpty()) else error.value = reply?.message()
        }
    }

    /**
     * viewModelScope runs on the main dispatcher, which lets the blocks assign LiveData values
     * directly.
     */
    private fun call(block: suspend () -> Any?) = viewModelScope.launch {
        try { block() } catch (e: Exception) { error.value = e.message ?: e.toString() }
    }
}
