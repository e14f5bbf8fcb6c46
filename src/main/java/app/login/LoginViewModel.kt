package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.oblalin.aurora.commons.model.base.BaseResponse
import home.feed.AppDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.Resource
import java.util.HashMap

/**
 * Sign-in state of the login screens: the token request lands in loginResult (ResultCollector mode 0),
 * the login-domain check in errorResult (mode 1), whose failures also reach errorHandler.
 */
class LoginViewModel(val repository: AppDataRepository) : BaseViewModel(repository) {
    val _loginResult = MutableLiveData<Resource<Any?>>()
    val loginResult: LiveData<Resource<Any?>> get() = _loginResult

    val _errorResult = MutableLiveData<Resource<Any?>>()
    val errorResult: LiveData<Resource<Any?>> get() = _errorResult

    val errorHandler = ErrorHandler()

    /** Collected on the main thread, since the collectors set LiveData values. */
    fun verifyLoginDomain(url: String, param: HashMap<String, String>, token: String) =
        viewModelScope.launch { VerifyLoginDomainFlow(url, param, token).collect(ResultCollector(this@LoginViewModel, 1)) }

    fun login(url: String, data: HashMap<String, String>) = viewModelScope.launch { LoginFlow(url, data) }

    fun logDeviceInfo(url: String, peopleId: String, orgId: String) =
        viewModelScope.launch(Dispatchers.IO) { DeviceInfoLogger(url, peopleId, orgId) }

    /** Message of a failed reply for the screen: the reply's message, else the text ResultCollector put in result. */
    class ErrorHandler {
        val message = MutableLiveData<String?>()

        fun showError(response: Any?) {
            val reply = response as? BaseResponse<*>
            message.value = reply?.message ?: reply?.result as? String
        }
    }
}
