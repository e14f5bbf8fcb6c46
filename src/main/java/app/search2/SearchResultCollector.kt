/*
 * Receives Resource values from either the search-token flow (branch 0) or the user-profile flow
 * (any other branch) and updates SearchViewModel and stored settings from them. A token success
 * queues the token on tokenState, records the organisation id and persists the token. A token
 * error retries through SearchViewModel.fetchPage while retryCount is positive, and otherwise
 * posts true to failureState. A profile success saves the e-mail to the session and queues true on
 * successState, while profile errors are ignored.
 */
package app.search2

import android.content.SharedPreferences
import app.application.BaseApplication
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.coveo.CoveoTokenResponse
import app.config.RemoteConfig
import constants.AppConstants
import kotlinx.coroutines.flow.FlowCollector
import profile.PeopleProfile
import session.SessionManager

/** Collector — token flow (0) or user-profile flow (1). */
class SearchResultCollector(
    private val viewModel: SearchViewModel,
    private val branch: Int,
) : FlowCollector<Any?> {

    /**
     * Every value is cast to Resource, so a non-Resource emission throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> handleResult(value as Resource<*>)
            else -> handleResult(value as Resource<*>)
        }
    }

    private suspend fun handleResult(resource: Resource<*>) {
        if (branch == 0) {
            when (resource) {
                is Resource.Error -> {
                    // Example: retryCount 1 drops to 0 and fetchPage runs with page 0, which sets
                    // retryCount to 0 again, so the next error posts failure.
                    if (viewModel.retryCount > 0) {
                        viewModel.retryCount--
                        SearchViewModel.Companion.fetchPage(viewModel, 0)
                    } else {
                        // postValue is used because this collector runs on an IO thread.
                        viewModel.failureState.postValue(true)
                    }
                }

                is Resource.Success -> {
                    val body = resource.data as BaseResponse<*>?
                    if (body != null) {
                        val token = body.result as CoveoTokenResponse?
                        if (token != null) {
                            viewModel.tokenState.enqueueValue(token.body?.token)
                            SessionManager.getInstance()
                            val organizationId = token.body?.organizationId
                            AppConstants.organizationId = organizationId
                            // The organisation id goes to the remote-config preferences only while
                            // a session is active.
                            if (SessionManager.isSessionActive()) {
                                RemoteConfig.getPreferences().put("coveoOrgId", organizationId)
                            }
                            SessionManager.getInstance()
                            // Mode 0 is Context.MODE_PRIVATE, and apply writes the token
                            // asynchronously.
                            val editor: SharedPreferences.Editor = BaseApplication.appContext
                                .getSharedPreferences("NextPageTokenPopular", 0)
                                .edit()
                            editor.putString("coveo_token", token.body?.token)
                            editor.apply()
                        }
                    }
                }

                else -> {}
            }
        } else when (resource) {
            is Resource.Success -> {
                val body = resource.data as BaseResponse<*>?
                if (body != null) {
                    val profile = body.result as PeopleProfile?
                    if (profile != null) {
                        SessionManager.getInstance().saveEmail(profile.email)
                        viewModel.successState.enqueueValue(true)
                    }
                }
            }

            is Resource.Error -> {}
            else -> {}
        }
    }
}
