/*
 * Runs one fetch of the expertise list for a view model: a flow built from the request and the
 * view model's repository, with errors routed to a repository error handler and each emission
 * passed to a resource collector set up with the refresh and loader flags.
 */
package app.expertise2

import app.data.RepositoryErrorHandler
import app.expertise.ExpertiseListFlow
import app.values.ResourceCollector
import com.oblalin.aurora.commons.model.expertise.GetExpertiseRequest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ExpertiseFetchCollector(
    private val viewModel: ExpertiseViewModel,
    private val request: GetExpertiseRequest,
    private val forceRefresh: Boolean,
    private val showLoader: Boolean
) {
    suspend fun collect() {
        val repository = viewModel.repository
        flow(ExpertiseListFlow(request, repository))
            .catch(RepositoryErrorHandler(repository, 3))
            .collect(ResourceCollector(viewModel, forceRefresh, showLoader, 1))
    }
}
