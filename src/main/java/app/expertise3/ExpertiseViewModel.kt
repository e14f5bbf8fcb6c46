/*
 * Holds the paging and result state of an expertise list screen and receives each fetched page
 * through fetchExpertise on the main thread. Every page is queued into resultsLiveData with its
 * has-more flag, and isLoading is cleared after each. An empty page with pending set completes the
 * screen, posting contentType as the redirect when it is valid.
 */
package app.expertise3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import extensions.isValidString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.QueuedLiveData
import app.expertise.ExpertiseRepository
import viewmodel.LoadingState

class ExpertiseViewModel(val repository: ExpertiseRepository) : BaseViewModel(null) {

    companion object {
        private const val PAGE_SIZE = 16
    }


    val loadingState = MutableLiveData<LoadingState>()
    var contentType = ""
    var pageIndex: Int = -1
    val pageSize: Int = PAGE_SIZE
    val resultsLiveData = QueuedLiveData<Pair<Boolean, ArrayList<Any?>>>()
    val items = ArrayList<Any?>()
    val completed = MutableLiveData<Boolean>()
    val redirectUrl = MutableLiveData<String>()
    val loadingLiveData = QueuedLiveData<Boolean>()
    val pendingLiveData = QueuedLiveData<Boolean>()
    var selectedItems = ArrayList<Any>()
    var loadJob: Job?=null



    suspend fun fetchExpertise(
        queue: ArrayList<Any?>,
        hasPending:Boolean,
        hasMore: Boolean
    ){
        withContext(Dispatchers.Main) {
            if (hasPending && queue.isEmpty()) {
                if (contentType.isValidString()) {
                    completed.postValue(true)
                    redirectUrl.postValue(contentType)
                } else {
                    // checkRedirectTask sets completed.value directly, which LiveData allows only
                    // on the main thread, hence the Main launch.
                    viewModelScope.launch(Dispatchers.Main) {
                        checkRedirectTask()
                    }
                }
            }
            // Enqueued on every call, including the completing one, so observers still get the
            // final, possibly empty, page and its has-more flag.
            resultsLiveData.enqueueValue(Pair(hasMore, queue))
            isLoading.postValue(false)
        }
    }

    /** True while a page of expertise is being fetched. */
    val isLoading = MutableLiveData<Boolean>()

    /** No redirect was given: the flow is complete and stays on this screen. */
    private fun checkRedirectTask() {
        completed.value = true
    }
}
