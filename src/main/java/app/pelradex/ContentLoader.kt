package app.pelradex

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.Failure
import resource.Resource
import resource.Success

class ContentLoader(
    private val result: Resource<*>,
    private val viewModel: PelraDexViewModel,
) {

    suspend fun load() {
        // Failure and other non-Success results both set loadingState to 3. Only Failure publishes
        // an error.
        when (result) {
            is Success -> {
                val contentId = viewModel.contentId

                // The two launches are independent, so neither waits for the other.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    BooleanResult(viewModel, contentId).run()
                }

                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    AwarenessCollector(viewModel, true).collect()
                }
            }
            is Failure -> {
                viewModel.errorState.j(result.error)
                viewModel.loadingState.j(3)
            }
            else -> {
                viewModel.loadingState.j(3)
            }
        }
    }
}
