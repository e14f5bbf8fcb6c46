/*
 * Runs one expertise list fetch by collecting the ExpertiseListFlow for the request into an
 * ExpertiseCollector; a thrown error is turned into a value by repository.handleError and passed
 * to the same collector.
 */
package app.expertise3

import collectors.ExpertiseCollector
import com.oblalin.aurora.commons.model.expertise.GetExpertiseRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.expertise.ExpertiseListFlow

class ExpertiseFetchTask(private val viewModel: ExpertiseViewModel, private val request:GetExpertiseRequest, private val forceRefresh:Boolean, private val showProgress:Boolean) {

    suspend fun run(scope: CoroutineScope) {
        val repository = viewModel.repository
        flow(ExpertiseListFlow(request, repository)).catch { emit(repository.handleError(it)) }.collect(
            ExpertiseCollector(viewModel, scope, forceRefresh, showProgress, 1)
        )
    }

}
