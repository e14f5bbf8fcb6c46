package app.search2

import app.helpers.AppUtils
import repository.ViewModelScopes
import kotlinx.coroutines.g0_2

class SearchRefresher internal constructor(
    private val viewModel: SearchViewModel,
    private val refresh: Boolean,
    private val page: Int
) {
    fun refreshToken(): String? {
        // A non-refresh call sets retryCount from page, so page acts as the retry budget.
        if (!refresh) viewModel.retryCount = page
        AppUtils.launchCoroutine(
            ViewModelScopes.viewModelScope(viewModel), g0_2.b, null,
            { UserEmailLoader(viewModel).load() }, 2
        )
        return viewModel.tokenState.dequeueValue()
    }
}
