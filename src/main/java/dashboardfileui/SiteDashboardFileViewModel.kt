package dashboardfileui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import autocompletedata.SearchAutoCompleteSource
import files.model.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The site dashboard files: [files] receives the folders and files of the folder loaded last, null when the load failed. */
class SiteDashboardFileViewModel(@JvmField val repository: SearchAutoCompleteSource?) : ViewModel() {
    val files = MutableLiveData<List<FileItem>?>()

    fun load(siteId: String, directory: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            files.postValue(runCatching { repository!!.siteFiles(siteId, directory)?.body()?.takeIf { it.status != "error" }?.result?.listOfItems }.getOrNull())
        }
    }
}
