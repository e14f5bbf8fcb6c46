/*
 * Sends the device token through a cold flow that emits a single Resource per collection, with the
 * route chosen by backend type. syncToken launches the update on the IO dispatcher, seeded with
 * the stored token.
 */
package app.repository

import app.feed.tokenUpdateLambda
import app.mentions.ApiHost
import app.settings.SettingsStore
import com.oblalin.aurora.application.App
import com.oblalin.aurora.zeus.network.IRestApiService
import injection.ComponentBuilder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import mapper.ResponseMapper
import okio.v
import request.OrgChartRequest
import resource.Failure
import resource.Resource
import retrofit2.Retrofit
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref

/** The device's messaging token sent to the backend: b1 apex/RestAPIDataConsumer (its fields in the query), b2 v1/notification/device/tokens. */
class TaskDataRepository {
    fun updateToken(params: WeakHashMap<String, String>): Flow<Resource<Any?>> = flow {
        val result: Resource<Any?> = try {
            // Backend type 2 creates its service from a freshly built component's Retrofit and
            // sends three fields in a request object; any other type sends a copy of the whole
            // params map.
            if (App.backendType() == 2) {
                val service = (ComponentBuilder.builder().build().retrofitProvider.get() as Retrofit).create(IRestApiService::class.java)
                ResponseMapper.toResource(service.sendFCMToken(OrgChartRequest().apply {
                    // A key missing from params leaves that field null.
                    token = params["token"]; bundleId = params["bundleId"]; appVersion = params["appVersion"]
                }))
            } else ResponseMapper.toResource(ApiHost().getRestService().sendGCMToken(HashMap(params)))
        } catch (e: Exception) {
            // A call or mapping that throws becomes a Failure, so the collector still receives one
            // value.
            Failure(null, e.message, ResponseMapper.wrapError(e))
        }
        emit(result)
    }

    companion object {
        /** Signed in: the stored messaging token (fetched first when none is stored) goes to the backend. */
        @JvmStatic
        fun syncToken(scope: CoroutineScope) = scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> v.G(e) }) {
            // When no token is stored, the ref starts as an empty string.
            tokenUpdateLambda(Ref.ObjectRef<String>().apply { element = SettingsStore.getFcmToken() ?: "" }, TaskDataRepository())
        }
    }
}
