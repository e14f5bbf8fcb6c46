/*
 * Reacts to a content Resource for PelraDexViewModel. Success starts follow-up loading, while an
 * error or any other state posts loading state 3.
 */
package app.pelradex

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.oblalin.aurora.commons.model.Resource

class ContentLoader(
    private val result: Resource<*>,
    private val viewModel: PelraDexViewModel,
) {

    /**
     * load only launches coroutines and returns before they finish; the two IO jobs below run
     * concurrently with no order between them.
     */
    suspend fun load() {
        when (result) {
            is Resource.Success -> {
                val contentId = viewModel.contentId

                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    BooleanResult(viewModel, contentId).run()
                }

                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    AwarenessCollector(viewModel, true).collect()
                }
            }
            is Resource.Error -> {
                viewModel.errorState.postValue(result.throwable)
                viewModel.loadingState.postValue(3)
            }
            else -> {
                // Any Resource subtype other than Success and Error ends in the same state 3,
                // without posting an error.
                viewModel.loadingState.postValue(3)
            }
        }
    }
}
