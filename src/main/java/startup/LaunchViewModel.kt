package startup

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.application.BaseApplication
import app.events.EventBus
import app.feed.AppUtils
import com.google.gson.Gson
import home.feed.AppDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapper.ResponseMapper
import resource.Failure
import resource.Resource

/** The splash screen's backend-1 launch work: the signed-in user, the agreements the user accepted, the org's basic info and the app-update check. */
class LaunchViewModel : ViewModel() {
    val repository by lazy { AppDataRepository() }
    val userResult = MutableLiveData<Resource<Any?>>()
    val agreementsAccepted = MutableLiveData<Boolean>()
    val appUpdateResult = MutableLiveData<Resource<Any?>>()

    private suspend fun <T> request(call: suspend () -> retrofit2.Response<T>?): Resource<Any?> = try {
        ResponseMapper.toResource(call())
    } catch (e: Exception) {
        Failure(null, e.message, ResponseMapper.wrapError(e))
    }

    fun fetchUser(userId: String, packageVersion: String) = viewModelScope.launch(Dispatchers.IO) {
        val data = Gson().toJson(hashMapOf("peopleId" to userId, "packageVersion" to packageVersion))
        userResult.postValue(request { repository.restService.getUSerData(data) })
    }

    /** Read from the stored session, so it answers offline too. */
    fun fetchUserAgreements() {
        agreementsAccepted.value = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
            .getBoolean("userAgreementsAccepted", false)
    }

    /** The org's basic info; its outcome goes on the EventBus, where the splash routes on it. */
    fun fetchBasicOrgInfo() = viewModelScope.launch(Dispatchers.IO) {
        EventBus.getInstance().post(request { repository.restService.getOrganisationInfo() })
    }

    /** Sends the app versions and the device; the reply tells whether an update is due. */
    suspend fun checkForAppUpdate(body: Map<String, Any>, deviceInfo: String) {
        val payload = HashMap(body).apply { put("device_info", deviceInfo) }
        appUpdateResult.postValue(request { repository.restService.checkForAppUpdate(payload, AppUtils.buildSecureToken()) })
    }

    /** Counts the launches the rate-the-app prompt waits for. */
    fun countLaunch() {
        val prefs = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
        prefs.edit().putInt("appLaunchCount", prefs.getInt("appLaunchCount", 0) + 1).apply()
    }
}
