package app.feed

import androidx.lifecycle.viewModelScope
import app.home.HomeViewModel
import app.home.LoadHomeTilesLambda
import app.request.HomeFeedRequest
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import resource.Failure
import resource.Success

/**
 * Kind 2: puts the built home rows into [viewModel] in order (each handed on with its position) and, with
 * [loadTiles], then loads the dashboard's tiles after them; a failure is shown as the view model's error,
 * full screen when nothing was shown yet.
 */
class HomeFetchCollector(
    private val request: HomeFeedRequest,
    private val viewModel: HomeViewModel,
    private val loadTiles: Boolean,
    private val forceRefresh: Boolean,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is Success<*> -> {
                val rows = (value.data as List<*>).filterIsInstance<HomeBaseModel>()
                viewModel.models.clear()
                viewModel.models.addAll(rows)
                viewModel.isFirstLoad = false
                viewModel.hasData = rows.any { it.isDataAvailable() }
                rows.forEachIndexed { i, row -> viewModel.modelUpdates.postValue(i to row) }
                viewModel.progressVisible.postValue(false)
                viewModel.contentVisible.postValue(true)
                if (loadTiles) viewModel.viewModelScope.launch { LoadHomeTilesLambda(viewModel).invoke() }
            }
            is Failure<*> -> {
                viewModel.progressVisible.postValue(false)
                viewModel.errorEvents.postValue(Triple(value.throwable ?: Throwable("Genric"), 0, viewModel.models.isEmpty()))
            }
        }
    }
}
