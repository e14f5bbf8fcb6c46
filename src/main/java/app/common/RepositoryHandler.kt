package app.common

import com.oblalin.aurora.commons.model.Resource
import data.BaseRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** A repository flow's catch step: the failure that ended it goes on as an error Resource with the app's error code; [kind] tells the flows apart. */
class RepositoryHandler(private val repository: Any?, completion: Continuation<*>?, private val kind: Int) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) =
        collector.emit(Resource.Error(null, "error", BaseRepository(0).toError(e)))
}
