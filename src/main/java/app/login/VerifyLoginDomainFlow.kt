package app.login

import com.oblalin.aurora.sfcore.network.IRestApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import mapper.ResponseMapper
import okhttp3.OkHttpClient
import okio.v
import resource.Resource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as RxCallAdapterFactory
import java.util.HashMap

// ─────────────────────────────────────────────────────────────────
// VERIFY LOGIN DOMAIN FLOW
// ─────────────────────────────────────────────────────────────────

/**
 * Creates a flow for verifying the login domain.
 *
 * Requires a different base URL (not the app API), so this uses a
 * standalone Retrofit instance built for [url].
 */
fun LoginViewModel.VerifyLoginDomainFlow(
    url: String,
    param: HashMap<String, String>,
    token: String
): Flow<Resource<Any?>> = flow<Resource<Any?>> {
    // The trailing slash is appended because Retrofit requires a base URL ending in "/". A new
    // client is built each time the flow is collected.
    val retrofit = Retrofit.Builder()
        .baseUrl("$url/")
        .client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxCallAdapterFactory.create())
        .build()
    val authService = retrofit.create(IRestApiService::class.java)
    v.E("Login", "Verify Email ->  param5 = " + param["email"] + ", Url = $url")
    val response = authService.verifyLoginDomain(url, param, token)
    // Exceptions from building the service or from the call go through handleError and are emitted
    // as a Failure.
    emit(ResponseMapper.toResource(response))
}.catch { e ->
        handleError(e)
}
