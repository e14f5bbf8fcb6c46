/*
 * Removes the stored status for the fragment's survey through the common database's survey alert
 * DAO, then publishes a ToggleFlags event with surveyCompleted set onto the shared
 * FloatPropertyStore subject, on the main dispatcher within the fragment's lifecycle scope.
 */
package go.survey

import androidx.lifecycle.lifecycleScope
import app.common.launchCoroutine
import app.core.FloatPropertyStore
import app.core.ToggleFlags
import app.util2.AppUiHelper
import com.oblalin.aurora.survey.ui.SurveyCompleteFragment
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class DeleteSurveyStatusCoroutine(private val fragment: SurveyCompleteFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the database or its DAO is null, nothing is deleted, yet the completion event below
        // is still published.
        AppUiHelper.getAppCommonDatabase()?.surveyAlertDao()?.deleteSurveyStatus(fragment.surveyStatusResponse.surveyId)
        launchCoroutine(fragment.lifecycleScope, Dispatchers.Main.immediate) {
            val event = ToggleFlags()
            event.surveyCompleted = true
            // The cast lets onNext accept the event and throws if values is not a PublishSubject
            // at runtime.
            @Suppress("UNCHECKED_CAST")
            (FloatPropertyStore.getInstance().values as PublishSubject<Any>).onNext(event)
        }
    }
}
