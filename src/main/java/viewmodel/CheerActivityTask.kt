/*
 * A suspend lambda object: it sends one cheer or uncheer request through the view model's
 * repository, which turns the reply or a thrown exception into a Resource.
 */
package viewmodel

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Cheers ([value] true) or stops cheering the hub activity [id]; a refusal goes to errorMessage. */
class CheerActivityTask(
    val model: GiveAwardViewModel,
    val id: String?,
    val continuation: Continuation<*>?,
    val value: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null id skips the request.
        val awardId = id ?: return
        val service = model.repository.awsEnvService
        val resource = try {
            model.repository.parseResponse(if (value) service.cheerAward(awardId) else service.unCheerAward(awardId))
        } catch (e: Exception) {
            model.repository.handleError(e)
        }
        // Success or any non-error result changes nothing on the view model.
        if (resource is Resource.Error) model.errorMessage.value = resource.message
    }
}
