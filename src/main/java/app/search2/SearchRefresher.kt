/*
 * Resets the retry budget to the page value unless refreshing, starts UserEmailLoader on the IO
 * dispatcher through AppUtils, then returns whatever tokenState dequeues.
 */
package app.search2

import app.helpers.AppUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers

class SearchRefresher internal constructor(
    private val viewModel: SearchViewModel,
    private val refresh: Boolean,
    private val page: Int
) {
    fun refreshToken(): String? {
        if (!refresh) viewModel.retryCount = page
        AppUtils.launchCoroutine(
            viewModel.viewModelScope, Dispatchers.IO, null,
            { UserEmailLoader(viewModel).load() }, 2
        )
        return viewModel.tokenState.dequeueValue()
    }
}
