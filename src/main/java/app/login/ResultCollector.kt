/*
 * Routes every Resource emitted by a login flow into the LoginViewModel. In mode 0, each result is
 * stored in the login result state. In any other mode, it goes to the error result state, and a
 * Failure is first shown through the view model's error handler. When that Failure carries no
 * response, a BaseResponse is built from a localized message chosen by matching text in the
 * throwable's message.
 */
package app.login

import app.application.BaseApplication
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import resource.Failure
import resource.Resource

class ResultCollector(
    private val viewModel: LoginViewModel,
    private val mode: Int = 0
) : FlowCollector<Resource<Any?>> {

    override suspend fun emit(value: Resource<Any?>) {
        processResult(value)
    }
    private suspend fun processResult(result: Resource<Any?>) {
        if (mode == 0) {
            viewModel._loginResult.value = result
        } else {
            if (result is Failure) {
                // Without a response body, build one from the error message
                val response = result.response ?: run {
                    val nonNullThrowable = result.throwable ?: Throwable("Genric")
                    val msg = nonNullThrowable.message ?: ""
                    // The checks run in order, so a message containing both "404" and
                    // "ERROR_TIMEOUT" yields the not-found text. An empty message falls through to
                    // the generic error.
                    val resultString = when {
                        msg.contains("403") || msg.contains("404") ->
                            BaseApplication.instance
                                .getString(R.string.error_content_detail_not_found)

                        msg.contains("ERROR_TIMEOUT") || msg.contains("ERROR_INTERNETCONNECTION") ->
                            BaseApplication.instance
                                .getString(R.string.internet_fail_pull_down)

                        msg.contains("ERROR_SERVICE_NOT_AVAILABLE") ->
                            BaseApplication.instance
                                .getString(R.string.connection_failed_unable_to_connect)

                        else ->
                            BaseApplication.instance
                                .getString(R.string.error_something_went_wrong)
                    }
                    BaseResponse<Any>(resultString)
                }
                viewModel.errorHandler.showError(response)
                viewModel._errorResult.value = result
            } else {
                viewModel._errorResult.value = result
            }
        }
    }

}
