/*
 * Resolves a deep link by sending its URL body to a server and handing the result on through the
 * view model's repository. Base URL and endpoint path both depend on the app type: type 1 uses the
 * environment's deep-link service with a PHP endpoint, and any other type uses the stored base URL
 * with a versioned path. A flow builds the HTTP client and Retrofit service, makes the call and
 * emits the repository's resource. Its body runs only when the wrapped flow is collected on the
 * last line of run.
 */
package app.deeplink

import android.content.Context
import androidx.databinding.r_2
import okhttp3.logging.HttpLoggingInterceptor as LoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import app.settings.SettingsStore
import com.oblalin.aurora.application.App
import com.oblalin.aurora.network.IRestApiService
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as RxCallAdapterFactory
import java.util.concurrent.TimeUnit

class DeepLinkLoadJob(
    private val viewModel: DeepLinkViewModel,
    private val deepLinkUrlBody: DeepLinkUrlBody,
    private val context: Context
) {
    suspend fun run() {
        val repository = viewModel.repository
        // App type 1 resolves deep links through the hosted deep-link service
        val baseUrl = if (App.getAppType() == 1) config.EnvironmentConfig.getDeepLinkServiceUrl()
        else SettingsStore.getBaseUrl()
        // The endpoint uses the same app-type check as the base URL, so the path always matches
        // the server chosen above.
        val endPoint = if (App.getAppType() == 1) "mobile-deeplink.php" else "v1/deeplink"

        val deepLinkFlow = flow {
            val httpClient = OkHttpClient.Builder().apply {
                connectTimeout(60, TimeUnit.SECONDS)
                readTimeout(60, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)
                // Types 1 and 2 log full request and response bodies; any other app type adds no
                // interceptor.
                if (App.getAppType() == 1) {
                    addInterceptor(HttpLoggingInterceptor().also {
                        it.level = HttpLoggingInterceptor.Level.BODY
                    })
                } else if (App.getAppType() == 2) {
                    addInterceptor(LoggingInterceptor().also {
                        it.level = LoggingInterceptor.Level.BODY
                    })
                }
            }

            val apiService = Retrofit.Builder().apply {
                addConverterFactory(GsonConverterFactory.create())
                baseUrl(baseUrl)
                addCallAdapterFactory(RxCallAdapterFactory.create())
                // The client is built inside the flow, so each collection creates a new
                // OkHttpClient and Retrofit service.
                client(httpClient.build())
            }.build().create(IRestApiService::class.java)
            // The relative endpoint is passed per call and resolved against baseUrl.
            val response = apiService.getDeepLinkParsedURLForCore(endPoint, deepLinkUrlBody)
            emit(repository.toResource(response))
        }
        // Before collection, the raw flow is combined with a DeepLinkFlowAction bound to the same
        // repository.
        kotlinx.coroutines.flow.d_2(deepLinkFlow, DeepLinkFlowAction(repository))
            .collect(r_2(viewModel, 2))
    }
}
