/*
 * Turns a thrown error into a Failure emitted on the flow, then logs its message under the login
 * tag.
 */
package app.login

import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper
import okio.v
import resource.Failure
import resource.Resource

internal suspend fun FlowCollector<Resource<Any?>>.handleError(e: Throwable) {
    emit(Failure(null, "error", ResponseMapper.wrapError(e)))
    v.E("Login", "Verify Email -> Error ${e.message ?: ""}")
}
