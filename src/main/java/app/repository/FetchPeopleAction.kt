package app.repository

import com.oblalin.aurora.commons.model.Resource
import data.BaseRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** Emits the awards of person [peopleId] from the recognition server (GET recognition/users/{id}/awards) as a Resource. */
class FetchPeopleAction(private val repository: PeopleRepository, private val peopleId: String, completion: Continuation<*>?) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val service = repository.awsEnvService ?: return collector.emit(Resource.Error(null, "error", Throwable("Genric")))
        collector.emit(BaseRepository(0).parseResponse(service.getAwardsForPeople(peopleId)))
    }
}
