/*
 * Restores a saved awareness attempt into the view model: answers stored as JSON on the existing
 * entity go into the analytics answer list, then the saved question index is posted so the screen
 * resumes there.
 */
package app.pelradex

import app.helpers.AppUtils
import awareness.AwarenessParticipationRequest
import com.oblalin.aurora.commons.database.core.tables.PelraDexEntity

class AwarenessAnswersCoroutine(
    private val viewModel: PelraDexViewModel,
    private val existingEntity: PelraDexEntity,
    private val entity: PelraDexEntity
) {

    suspend fun run() {
        if (AppUtils.isValidString(existingEntity.participationJson)) {
            val fromJson =
                com.google.gson.Gson().fromJson(existingEntity.participationJson, AwarenessParticipationRequest::class.java)
                    as AwarenessParticipationRequest
            // addAll appends without clearing, so answers already in the list stay.
            viewModel.analyticsHelper.answers.addAll(fromJson.answers)
        }
        viewModel.currentQuestionIndex.postValue(existingEntity.questionIndex)
    }
}
