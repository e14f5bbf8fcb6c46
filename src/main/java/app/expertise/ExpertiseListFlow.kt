/*
 * Fetches the expertise list and emits exactly one Resource to a flow collector. The class is
 * itself a suspend function over a FlowCollector, so an instance can serve as a flow builder
 * block, and invoke simply delegates to collect. The application's start count picks the API call,
 * then the HTTP result and the body's status field decide between Success and Error.
 */
package app.expertise

import app.application.BaseApplication
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.expertise.GetExpertiseRequest
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class ExpertiseListFlow(
    private val request: GetExpertiseRequest,
    private val repository: ExpertiseRepository
) : suspend (FlowCollector<Resource<Any>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Resource<Any>>) = collect(collector)

    suspend fun collect(collector: FlowCollector<Resource<Any>>) {

        val gson = Gson()
        val requestJson = gson.toJson(request)

        // The Zeus endpoint takes term and size directly, the other one the request as JSON
        val response: Response<*> = when {
            // Any start count other than 1, including 0, takes this branch.
            BaseApplication.instance.startCount != 1 -> {
                val term = request.term ?: ""
                // A null term becomes an empty string and a null size becomes 16.
                val size = request.size ?: 16
                repository.apiService.getExpertiseListZeus(term, size)
            }
            else -> {
                repository.apiService.getExpertiseList(requestJson)
            }
        }

        val body = response.body()

        when {
            // A failing HTTP code or a null body both fall to the else branch.
            response.isSuccessful && body != null -> {

                val baseResponse = body as BaseResponse<*>
                val status = baseResponse.status

                // A missing status counts as an error, as does "error" in any letter case; any
                // other value, such as "ok", is emitted as Success.
                if (status == null || status.equals("error", ignoreCase = true)) {
                    collector.emit(
                        Resource.Error(
                            body,
                            baseResponse.message,
                            repository.errorFromCode(baseResponse.message),
                            response.code()
                        )
                    )
                } else {
                    collector.emit(
                        Resource.Success(
                            body,
                            null
                        )
                    )
                }
            }
            else -> {

                // Unlike the error above, no response code is passed here.
                collector.emit(
                    Resource.Error(
                        null,
                        "error",
                        repository.errorFromResponse(response)
                    )
                )

            }
        }
    }

}
