package app.expertise2

import app.helpers.AppUtils
import app.lifecycle.ViewModelScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExpertiseResultUpdater(
    private val viewModel: ExpertiseViewModel,
    private val items: ArrayList<Any>,
    private val checkEmpty: Boolean,
    private val success: Boolean
) {
    suspend fun update() {
        // An empty result shows the empty state for a valid query; without one, empty-state
        // content is loaded on the main dispatcher instead.
        if (checkEmpty && items.isEmpty()) {
            if (AppUtils.isValidString(viewModel.currentQuery)) {
                viewModel.showEmpty.j(true)
                viewModel.selectedText.j(viewModel.currentQuery)
            } else {
                ViewModelScopes.scopeOf(viewModel).launch(
                    Dispatchers.Main,
                    block = ExpertiseEmptyStateLoader(viewModel)
                )
            }
        }
        // Published whether or not the list was empty, then progress is hidden.
        viewModel.result.j(Pair(success, items))
        viewModel.progressVisible.j(false)
    }
}
