/*
 * Fetches user data in a cold flow: each collection sends the session's people id and
 * custom-fields flag as JSON and emits one mapped Resource.
 */
package repository

import com.google.gson.Gson
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import session.SessionManager
import java.util.HashMap

class UserDataFlow(private val includeCustomFields: Boolean, private val repository: ApiRepository) {
    operator fun invoke(): Flow<Resource<*>> = flow {
        val usermap = HashMap<String, String>().apply {
            this["peopleId"] = SessionManager.getPeopleId()
            // The flag is stored as "true" or "false" because the map holds only strings.
            this["includeCustomFields"] = includeCustomFields.toString()
        }
        val response = repository.getApiService().getUSerData(Gson().toJson(usermap))
        emit(repository.toResource(response))
    }
}
