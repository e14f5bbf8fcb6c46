package app.award

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition_hub.PersonalizeAwardRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import viewmodel.GiveAwardViewModel

/**
 * Posts the personal message of the scheduled award being worked on (PUT recognition/nomination/{id}/personalize);
 * on success the award item keeps [message] and [repeatMessage], a refusal goes to errorMessage.
 */
class PostPersonalizeAwardCoroutine(
    val model: GiveAwardViewModel,
    val request: PersonalizeAwardRequest,
    val message: String,
    val repeatMessage: Boolean,
    val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val resource = try {
            model.repository.parseResponse(model.repository.awsEnvService.postPersonalizeMessageForAward(model.awardItem?.id, request))
        } catch (e: Exception) {
            model.repository.handleError(e)
        }
        model.isLoading.postValue(false)
        if (resource is Resource.Error) {
            model.errorMessage.postValue(resource.throwable?.message ?: resource.message)
        } else {
            model.awardItem?.let {
                it.message = message
                it.repeatMessage = repeatMessage
            }
        }
    }
}
