package session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventBus
import app.token.sync.TokenSyncManager
import com.oblalin.aurora.zeus.network.IRestApiService
import injection.ComponentBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapper.ResponseMapper
import resource.Failure
import resource.Resource
import retrofit2.Retrofit

/** The splash screen's backend-2 session work: the access token's renewal and the signed-in user's profile (v1/identity/accounts/users/profile). */
class SessionViewModel : ViewModel() {
    private val service by lazy {
        (ComponentBuilder.builder().build().retrofitProvider.get() as Retrofit).create(IRestApiService::class.java)
    }
    val userDetails = MutableLiveData<Resource<Any?>>()

    fun fetchUserDetails() = viewModelScope.launch(Dispatchers.IO) { loadUserDetails() }

    suspend fun loadUserDetails(): Resource<Any?> {
        val result: Resource<Any?> = try {
            ResponseMapper.toResource(service.getUserDetails())
        } catch (e: Exception) {
            Failure(null, e.message, ResponseMapper.wrapError(e))
        }
        userDetails.postValue(result)
        return result
    }

    /** Renews the access token from the stored session; a refused renewal ends the session (TokenSyncManager). */
    fun renewSession(): String = (TokenSyncManager.instance ?: TokenSyncManager().also { TokenSyncManager.instance = it }).renewAccessToken()

    /** Reloads the user after a maintenance or segmentation stop, then hands the outcome to the splash (through the EventBus) to route on. */
    suspend fun refreshSession() {
        EventBus.getInstance().post(loadUserDetails())
    }
}
