package app.pelradex

import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.AwarenessParticipationResponse
import resource.Failure
import resource.Resource
import resource.Success

class ParticipationUpdater(
    private val result: Resource<AwarenessParticipationResponse>,
    private val viewModel: PelraDexViewModel,
    private val notifyOnSuccess: Boolean,
) {

    suspend fun update() {
        when (result) {
            is Success -> {
                val resp = result.data
                if (resp != null) {
                    // A null participated is treated as not participated.
                    viewModel.isRefreshPending = resp.participated ?: false
                    viewModel.questionsState.j(resp.createdAt)

                    if (notifyOnSuccess) {
                        viewModel.loadingState.j(2)
                    }
                } else {
                    viewModel.isRefreshPending = false
                }
            }
            is Failure -> {
                viewModel.errorState.j(result.error)
                viewModel.loadingState.j(3)
            }
            else -> {}
        }

        viewModel.isAnswerCorrect = true
        viewModel.answerState.j(true)
        viewModel.answerLive.j(viewModel.isRefreshPending)
    }
}
