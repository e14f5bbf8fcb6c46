package app.expertise2

import kotlinx.coroutines.CoroutineScope

/** Shows the empty state of the expertise list when nothing was searched and nothing came back. */
class ExpertiseEmptyStateLoader(private val viewModel: ExpertiseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectedText.value = ""
        viewModel.showEmpty.value = true
    }
}
