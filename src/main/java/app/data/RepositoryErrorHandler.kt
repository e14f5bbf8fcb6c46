package app.data

import com.oblalin.aurora.commons.model.Resource
import data.BaseRepository
import kotlinx.coroutines.flow.FlowCollector

/** A flow's failure, mapped by its repository, reaches the collector as an Error resource. */
class RepositoryErrorHandler(private val repository: BaseRepository, val variant: Int) :
    suspend (FlowCollector<Resource<Any>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<Any>>, e: Throwable) {
        collector.emit(repository.handleError(e))
    }
}
