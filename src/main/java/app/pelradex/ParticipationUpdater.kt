/*
 * Applies an awareness-participation result to PelraDexViewModel, using postValue throughout so it
 * can run off the main thread. Success records whether the user participated and errors post the
 * throwable. Every path then marks the answer as correct and republishes isRefreshPending.
 */
package app.pelradex

import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.AwarenessParticipationResponse
import com.oblalin.aurora.commons.model.Resource

class ParticipationUpdater(
    private val result: Resource<AwarenessParticipationResponse>,
    private val viewModel: PelraDexViewModel,
    private val notifyOnSuccess: Boolean,
) {

    suspend fun update() {
        when (result) {
            is Resource.Success -> {
                val resp = result.data
                if (resp != null) {
                    // A missing participated flag counts as false; for example, participated=true
                    // posts true to awarenessCompleted and later to answerLive.
                    viewModel.isRefreshPending = resp.participated ?: false
                    viewModel.awarenessCompleted.postValue(viewModel.isRefreshPending)
                    viewModel.questionsState.postValue(resp.createdAt)

                    if (notifyOnSuccess) {
                        viewModel.loadingState.postValue(2)
                    }
                } else {
                    viewModel.isRefreshPending = false
                }
            }
            is Resource.Error -> {
                viewModel.errorState.postValue(result.throwable)
                viewModel.loadingState.postValue(3)
            }
            else -> {}
        }

        viewModel.isAnswerCorrect = true
        viewModel.answerState.postValue(true)
        // For Error or other states isRefreshPending is not touched, so answerLive republishes the
        // value left by an earlier call.
        viewModel.answerLive.postValue(viewModel.isRefreshPending)
    }
}
