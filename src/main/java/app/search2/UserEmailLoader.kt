/*
 * Resolves the user's e-mail once, preferring the cached value and falling back to the local user
 * table. It then collects the search-token flow for that e-mail into a branch-0
 * SearchResultCollector, turning any exception into an error resource.
 */
package app.search2

import app.config.RemoteConfig
import kotlinx.coroutines.flow.catch
import repository.CoveoTokenFlow
import repository.ErrorResourceFlow
import session.SessionManager
import theme.ThemeUtils

class UserEmailLoader(private val viewModel: SearchViewModel) {

    suspend fun load() {
        // The lookup is skipped once viewModel.email is non-empty, so later loads reuse it.
        if (viewModel.email.length == 0) {
            var email = ThemeUtils.getCachedEmail() ?: ""
            if (email.length != 0) {
            } else {
                // Fall back to the e-mail stored locally for the current user
                val userEmail = if (RemoteConfig.getPreferences() != null) {
                    val userId = SessionManager.getUserId()
                    RemoteConfig.getDatabase().userDao().getUserEmail(userId)
                } else {
                    null
                }
                // If neither source gives a value, the e-mail stays empty.
                email = userEmail ?: ""
            }
            viewModel.email = email
        }
        CoveoTokenFlow(
            viewModel.email,
            viewModel.repo
        )().catch { e: Throwable ->
            ErrorResourceFlow(viewModel.repo).emitError(
                this@catch,
                e
            )
        }.collect(
            SearchResultCollector(
                viewModel,
                0
            )
        )
    }
}
