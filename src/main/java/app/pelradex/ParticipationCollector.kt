package app.pelradex

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.AwarenessParticipationResponse
import kotlinx.coroutines.flow.FlowCollector

/** Hands each awareness result to the view model: kind 0 the check's questions, 3 the reply to the submitted answers, any other kind the user's participation. */
class ParticipationCollector(
    private val viewModel: PelraDexViewModel,
    private val flag: Boolean,
    private val kind: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val resource = value as Resource<*>
        if (kind == 0) PelraDexLoader(resource, viewModel, flag).load()
        else if (kind == 3) ContentLoader(resource, viewModel).load()
        else ParticipationUpdater(resource as Resource<AwarenessParticipationResponse>, viewModel, flag).update()
        if (kind == 3 && resource is Resource.Success) viewModel.awarenessReaction.postValue(true)
    }
}
