package app.people

import androidx.databinding.r_2
import app.common.RepositoryHandler
import app.repository.FetchPeopleAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2

/**
 * As a suspend function type, an instance can be passed directly as a coroutine block.
 */
class PeopleCollector(private val viewModel: PeopleViewModel) : suspend (CoroutineScope) -> Unit {

    // Builds the person's data flow from the repository and collects it into the view model.
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        // The id is read once, so changing it later has no effect on a collection already running.
        val peopleId = viewModel.peopleId
        val source = i_2(FetchPeopleAction(repository, peopleId, null))
        val handler = RepositoryHandler(repository, null, 22)
        d_2(source, handler).collect(r_2(viewModel, 16))
    }
}
