/*
 * Posts a finished expertise result to the view model's LiveData. When asked to check for an empty
 * list, it first either shows the empty message with the current query or, if there is no usable
 * query, launches an empty-state loader on the main dispatcher.
 */
package app.expertise2

import app.helpers.AppUtils
import app.scopes.ViewModelScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExpertiseResultUpdater(
    private val viewModel: ExpertiseViewModel,
    private val items: ArrayList<Any>,
    private val checkEmpty: Boolean,
    private val success: Boolean
) {
    suspend fun update() {
        // With checkEmpty false, an empty list is posted as it is, with no empty-state handling.
        if (checkEmpty && items.isEmpty()) {
            if (AppUtils.isValidString(viewModel.currentQuery)) {
                viewModel.showEmpty.setValue(true)
                viewModel.selectedText.setValue(viewModel.currentQuery)
            } else {
                ViewModelScopes.scopeOf(viewModel).launch(
                    Dispatchers.Main,
                    block = ExpertiseEmptyStateLoader(viewModel)
                )
            }
        }
        // Posted after the empty branch, so observers of result already see showEmpty and
        // selectedText set. setValue needs the main thread, which loadItems provides.
        viewModel.result.setValue(Pair(success, items))
        viewModel.progressVisible.setValue(false)
    }
}
