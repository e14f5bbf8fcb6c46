/*
 * Holds the expertise screen's state as LiveData and plain fields, backed by an expertise
 * repository. Results reach the UI through loadItems, which hands them to ExpertiseResultUpdater;
 * that updater reads currentQuery and writes showEmpty, selectedText, result and progressVisible.
 */
package app.expertise2

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.expertise.ExpertiseRepository
import app.ui.QueuedLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class ExpertiseViewModel(
    val repository: ExpertiseRepository
) : BaseViewModel(0) {

    var job: Job? = null
    val result = QueuedLiveData<Pair<Boolean, ArrayList<Any>>>()
    val pendingItems = ArrayList<Any>()
    val loading = MutableLiveData<Boolean>()
    val showEmpty = MutableLiveData<Boolean>()
    val selectedText = MutableLiveData<String>()
    val loadingState = QueuedLiveData<Boolean>()
    val toastMessage = QueuedLiveData<Int>()
    var items = ArrayList<Any>()
    var selectedIndex = -1
    /**
     * Read by ExpertiseResultUpdater: a valid string here chooses the empty-message path over the
     * empty-state loader.
     */
    var currentQuery = ""

    suspend fun loadItems(items: ArrayList<Any>, checkEmpty: Boolean, success: Boolean) {
        // The switch to Main is needed because the updater calls LiveData setValue, which only
        // runs on the main thread.
        withContext(Dispatchers.Main) {
            ExpertiseResultUpdater(this@ExpertiseViewModel, items, checkEmpty, success).update()
        }
    }

    /** The last failed page's error. */
    val errorLiveData = MutableLiveData<Throwable?>()
}
