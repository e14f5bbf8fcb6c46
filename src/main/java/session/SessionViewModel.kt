package session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventBus
import app.token.sync.TokenSyncManager
import com.oblalin.aurora.commons.model.Resource
import home.feed.AppDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import repository.ApiRepository
import repository.UserDataFlow

/** The splash screen's backend-2 session work: the access token's renewal and the signed-in user's details. */
class SessionViewModel : ViewModel() {
    private val api by lazy {
        AppDataRepository().let { ApiRepository(it.externalRestServiceAws, it.restService, it.externalRestService) }
    }
    val userDetails = MutableLiveData<Resource<*>?>()

    fun fetchUserDetails() = viewModelScope.launch(Dispatchers.IO) { loadUserDetails() }

    suspend fun loadUserDetails(): Resource<*>? {
        var result: Resource<*>? = null
        UserDataFlow(true, api)().catch { userDetails.postValue(null) }.collect { result = it; userDetails.postValue(it) }
        return result
    }

    /** Renews the access token from the stored session; a refused renewal ends the session (TokenSyncManager). */
    fun renewSession(): String = (TokenSyncManager.instance ?: TokenSyncManager().also { TokenSyncManager.instance = it }).renewAccessToken()

    /** Reloads the user after a maintenance or segmentation stop, then hands the outcome to the splash (through the EventBus) to route on. */
    suspend fun refreshSession() {
        EventBus.getInstance().post(loadUserDetails() ?: Resource.NoData())
    }
}
