package network

import api.ApiServiceProvider
import app.settings.SettingsStore
import di.AppModule
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Makes the clients of a networking module's services. */
class ServiceFactory(@JvmField val module: AppModule) {
    /** The token service's client: the signed-in instance's URL, calls carrying the current access token. */
    fun tokenService(): ApiServiceProvider? {
        val baseUrl = SettingsStore.getBaseUrl().orEmpty().ifEmpty { "https://api.app.intranet.example/" }
            .let { if (it.endsWith("/")) it else "$it/" }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = SettingsStore.getAccessToken()
            val request = chain.request()
            chain.proceed(if (token.isNullOrEmpty()) request else request.newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        val retrofit = Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
        return ApiServiceProvider(retrofit)
    }
}
