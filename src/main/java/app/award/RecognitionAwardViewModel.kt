/*
 * Loads the tenant's recognition settings on each fetchRecognitionConfig call and publishes them
 * as two LiveData values for the form to observe; both are set together in one coroutine in the
 * view model's scope.
 */
package app.award

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.settings.SettingsStore
import base.BaseViewModel
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition.DorlaZaAndExpertiseConfigResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The tenant's recognition form settings: visibility is "ATTACH" when awards carry company values
 * ("HIDE" otherwise), expertiseShown whether they carry expertise.
 */
class RecognitionAwardViewModel(val repository: CompanyConfigRepository) : BaseViewModel(repository) {
    val visibility = MutableLiveData<String>()
    val expertiseShown = MutableLiveData<Boolean>()

    fun fetchRecognitionConfig() {
        viewModelScope.launch {
            val resource = try {
                // Takes only the first resource that CompanyConfigFlow emits for the org id read
                // from SettingsStore.
                flow<Resource<*>> { CompanyConfigFlow(repository, SettingsStore.getOrgIdFromEmail() ?: "").emitResource(this) }.first()
            } catch (e: Exception) {
                repository.handleError(e)
            }
            // An exception, an Error resource or a payload of another type all leave config null,
            // so the form falls back to "HIDE" and hides expertise.
            val config = (resource as? Resource.Success<*>)?.data as? DorlaZaAndExpertiseConfigResponse
            visibility.value = if (config?.isDorlaZaEnabled == true) "ATTACH" else "HIDE"
            expertiseShown.value = config?.isExpertiseEnabled == true
        }
    }
}
