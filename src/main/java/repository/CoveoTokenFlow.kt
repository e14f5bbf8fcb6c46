/*
 * Requests a Coveo token in a cold flow: each collection wraps the access token in a CoveoToken,
 * calls the AWS environment service and emits one mapped Resource.
 */
package repository

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.coveo.CoveoToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CoveoTokenFlow(private val accessToken: String, private val repository: ApiRepository) {
    operator fun invoke(): Flow<Resource<*>> = flow {
        val parseRequestBody = CoveoToken(accessToken)

        val response = repository.awsEnvServiceAlias.getCoveoToken(parseRequestBody)
        emit(repository.toResource(response))
    }

}
