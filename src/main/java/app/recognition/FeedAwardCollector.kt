/*
 * Turns each Resource from the repository's award flow for one post into updates on
 * RecognitionViewModel's LiveData. loadAwardCoroutine moves to the IO dispatcher, and
 * loadAwardFlow collects the flow with a new collector. On an error, this collector starts that
 * path again with retryCount raised by one, and once the count reaches 3 it shows the error on the
 * main thread instead. A success unpacks the FeedAwardResponse, sorts its lists onto the award and
 * posts the award.
 */
package app.recognition

import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition.FeedAwardResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import w.SortComparator

class FeedAwardCollector(
    private val viewModel: RecognitionViewModel,
    private val retryCount: Int,
    private val postId: String
) :
    FlowCollector<Resource<*>> {

    override suspend fun emit(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> viewModel.loadingLiveData.postValue(true)
            is Resource.Error -> {
                // Retry loading the award up to three times.
                if (retryCount < 3) {
                    viewModel.let {
                        // The retry is a new coroutine in viewModelScope, so it runs apart from
                        // this collection and is cancelled when the view model is cleared.
                        viewModel.viewModelScope.launch {
                            loadAwardCoroutine(viewModel , postId, retryCount + 1)
                        }
                    }

                } else {
                    // showAwardError sets LiveData values directly, which LiveData allows only on
                    // the main thread, hence the switch.
                    withContext(Dispatchers.Main) { showAwardError(viewModel, resource) }
                }
            }
            is Resource.Success<*> -> {
                viewModel.loadingLiveData.postValue(false)
                // If data is not a FeedAwardResponse, awardDetail is null, the list writes are
                // skipped and null is posted; absent lists become empty ones, so the sorts never
                // see null.
                val awardDetail = (resource.data as? FeedAwardResponse)?.award
                val dorlaZa = (resource.data as? FeedAwardResponse)?.dorlaZa ?: arrayListOf()
                val expertise = (resource.data as? FeedAwardResponse)?.expertise ?: arrayListOf()
               awardDetail?.selectedDorlaZa = dorlaZa.sortedWith(SortComparator.comparePeopleSelectedDorlaZaAscending()).toCollection(ArrayList())
                awardDetail?.expertiseItems = expertise.sortedWith(SortComparator.comparePeopleSelectedExpertisesAscending()).toCollection(ArrayList())
                viewModel.awardDetailLiveData.postValue(awardDetail)
            }
            else -> {}
        }
    }
}
