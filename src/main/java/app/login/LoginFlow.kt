package app.login

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import mapper.ResponseMapper
import resource.Failure
import resource.Resource
import resource.Success
import java.util.HashMap

// =============================================================================
// LoginFlow
//
// Wraps a call to IRestApiService.getRefreshTokenAtLogin(url, data) and maps
// the response to a Resource2: Success with the body, or Failure otherwise.
// =============================================================================

/**
 * Requests a refresh token at login and pushes every result into the login state.
 */
suspend fun LoginViewModel.LoginFlow(
    url: String,
    data: HashMap<String, String>
) {
    // Requests a refresh token at login. In mode 0, ResultCollector writes every result into
    // _loginResult, whether Success or Failure. Exceptions thrown by the request reach that
    // collector as a Failure with no body.
    flow<Resource<Any?>> {
        val response = repository.restService
            .getRefreshTokenAtLogin(url, data)
        val body = response.body()
        // Success needs both a successful status and a non-null body. A successful response with
        // an empty body is reported as Failure.
        if (response.isSuccessful && body != null) {
            emit(Success(body, null))
        } else {
            emit(
                Failure(
                    response = body,
                    errorMessage = response.message(),
                    throwable = ResponseMapper.errorFromResponse(response)
                )
            )
        }
    }
        .catch { e ->
            emit(
                Failure(
                    response = null,
                    errorMessage = e.message,
                    throwable = ResponseMapper.wrapError(e)
                )
            )
        }
        .collect(ResultCollector(this, 0))
}
