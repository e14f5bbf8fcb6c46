/*
 * Builds a Retrofit instance for one of several backends, chosen by serviceIndex each time get()
 * is called. The first three cases take an OkHttpClient.Builder from clientProvider and resolve a
 * base URL in order: an AppConstants value, then RemoteConfig if the user is logged in, then a
 * fixed default. They then attach a body-level logging interceptor and build the client. The
 * remaining cases take an already built OkHttpClient and differ only in base URL, Gson settings
 * and whether RxJava2 call adapters are added.
 */
package app.network.factories

import app.application.BaseApplication
import com.google.gson.GsonBuilder
import app.util3.AppUtils
import app.config.RemoteConfig
import constants.AppConstants
import dagger.internal.Factory
import di.AppModule
import okhttp3.logging.HttpLoggingInterceptor.Level as LogLevel
import javax.inject.Provider
import app.network.ConfiguredLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor as LoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as RxCallAdapterFactory
import app.session.SessionPrefs
import theme.ThemeUtils

/**
 * serviceIndex picks the branch in createRetrofit() through the ApiType constants. clientProvider
 * must yield an OkHttpClient.Builder for indices 0 to 2 and a built OkHttpClient for every other
 * index, or the cast throws ClassCastException.
 */
class ApiServiceFactory(
    val appModule: AppModule,
    val clientProvider: Provider<*>,
    val serviceIndex: Int
) : Factory<Any> {

    fun createRetrofit(): Retrofit {
        return when (serviceIndex) {
            ApiType.FEATURE_CLIENT_SERVICE -> {
                val client = clientProvider.get() as OkHttpClient.Builder
                // null while the lateinit URL has not been set yet
                val featureClientApi = try {
                    AppConstants.listenerSuiteBaseUrl
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                val resolvedUrl =
                    if (featureClientApi != null && AppUtils.isValidString(featureClientApi)) {
                        featureClientApi
                    } else {
                        if (SessionPrefs.isUserLoggedIn()) RemoteConfig.getInstance()
                            .getString("listenerSuiteAPIURL")
                            .takeIf { AppUtils.isValidString(it) }.orEmpty() else ""
                    }
                val baseUrl = resolvedUrl
                    .ifEmpty { "https://api.listenersuite-production.intranet.example/" }
                    .let { if (it.endsWith("/")) it else "$it/" }

                // Logs full request and response bodies, while redactHeader masks the
                // Authorization value in the log output; it is added before build(), so the built
                // client includes it.
                LoggingInterceptor().apply {
                    this.level = LogLevel.BODY
                    redactHeader("Authorization")
                }.let { client.addInterceptor(it) }
                Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build())
                    .build()
            }

            ApiType.GENIE_CONFIG_SERVICE -> {
                val client = clientProvider.get() as OkHttpClient.Builder
                // null while the lateinit URL has not been set yet
                val microServiceUrl = try {
                    AppConstants.microServiceUrl
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // Same order as the first case: a valid constant first, then the RemoteConfig key
                // only for a logged-in user, otherwise empty so the default below applies.
                val resolvedUrl =
                    if (microServiceUrl != null && AppUtils.isValidString(microServiceUrl)) {
                        "$microServiceUrl\\"
                    } else if (SessionPrefs.isUserLoggedIn()) {
                        RemoteConfig.getInstance()
                            .getString("simpplrMicroServiceUrl")
                            .takeIf { AppUtils.isValidString(it) }
                            ?.let { "$it\\" }
                            .orEmpty()
                    } else ""
                // No trailing-slash check is made here; the default is used only when resolvedUrl
                // is empty.
                val baseUrl = resolvedUrl.ifEmpty { "https://api.app.intranet.example/" }

                ConfiguredLoggingInterceptor(BaseApplication.instance)
                    .apply { this.level = LogLevel.BODY }
                    .let { client.addInterceptor(it) }
                Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build())
                    .build()
            }

            ApiType.GENIE_CHAT_SERVICE -> {
                val client = clientProvider.get() as OkHttpClient.Builder
                // null while the lateinit URL has not been set yet
                val zeusMicroServiceUrl = try {
                    AppConstants.zeusMicroServiceUrl
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // The constant or RemoteConfig value gets "/" appended as is, without the
                // ends-with check used in the first case.
                val resolvedUrl =
                    if (zeusMicroServiceUrl != null && AppUtils.isValidString(zeusMicroServiceUrl)) {
                        "$zeusMicroServiceUrl/"
                    } else if (SessionPrefs.isUserLoggedIn()) {
                        RemoteConfig.getInstance()
                            .getString("zeusMicroServiceUrl")
                            .takeIf { AppUtils.isValidString(it) }
                            ?.let { "$it/" }
                            .orEmpty()
                    } else ""
                val baseUrl = resolvedUrl.ifEmpty { "https://api.app.intranet.example/" }

                ConfiguredLoggingInterceptor(BaseApplication.instance, 0)
                    .apply { this.level = LogLevel.BODY }
                    .let { client.addInterceptor(it) }

                Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build())
                    .build()
            }

            // This case and the later ones receive a built client, so no interceptor is added here
            // and ThemeUtils.getBaseUrl() supplies the host.
            ApiType.HUB_SERVICE -> {
                val client = clientProvider.get() as OkHttpClient
                Retrofit.Builder().baseUrl(ThemeUtils.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
            }

            ApiType.QUESTION_SERVICE -> {
                val client = clientProvider.get() as OkHttpClient
                // The RxJava2 adapter lets the service interface return RxJava2 types instead of
                // Call.
                Retrofit.Builder().baseUrl(ThemeUtils.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(
                        RxCallAdapterFactory.create()
                    )
                    .client(client)
                    .build()
            }

            ApiType.QNA_SERVICE -> {
                val client = clientProvider.get() as OkHttpClient
                Retrofit.Builder().baseUrl(ThemeUtils.getBaseUrl())
                    .addConverterFactory(
                        GsonConverterFactory.create(
                            GsonBuilder()
                                .apply { serializeNulls() }
                                .create()
                        )
                    )
                    .addCallAdapterFactory(
                        RxCallAdapterFactory.create()
                    )
                    .client(client)
                    .build()
            }

            else -> {
                val client = clientProvider.get() as OkHttpClient
                Retrofit.Builder().baseUrl("${ThemeUtils.getBaseUrl()}sentiment-ai/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
            }
        }
    }

    /**
     * Builds a new Retrofit, and for indices 0 to 2 a new client, on every call; nothing is cached
     * here.
     */
    override fun get(): Any = createRetrofit()

    private object ApiType {
        const val FEATURE_CLIENT_SERVICE = 0
        const val GENIE_CONFIG_SERVICE = 1
        const val GENIE_CHAT_SERVICE = 2
        const val HUB_SERVICE = 3
        const val QUESTION_SERVICE = 4
        const val QNA_SERVICE = 5
    }
}
