/*
 * Provides one of two network objects depending on caseIndex. Case 0 builds a Retrofit with a
 * fixed base URL over a client that follows redirects and carries a BaseInterceptor. Any other
 * value returns a bare OkHttpClient with 60-second timeouts and the interceptor added.
 */
package app.network.factories

import dagger.internal.Factory
import di.AppModule
import app.interceptor.BaseInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkClientFactory(
    val appModule: AppModule,
    val primaryProvider: Provider<*>,
    val secondaryProvider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {

    override fun get(): Any {
        return when (caseIndex) {
            // Here primaryProvider must supply the interceptor and secondaryProvider the builder.
            0 -> {
                val authInterceptor = primaryProvider.get() as BaseInterceptor
                val okHttpClient = secondaryProvider.get() as OkHttpClient.Builder
                okHttpClient.followRedirects(true)
                okHttpClient.addInterceptor(authInterceptor)

                val client = okHttpClient.build()
                Retrofit.Builder()
                    .baseUrl("https://intranet.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
            }

            else -> {
                // The providers swap roles in this branch: primaryProvider must give the builder
                // and secondaryProvider the interceptor, or the casts throw.
                val provider = primaryProvider.get() as OkHttpClient.Builder
                val interceptor = secondaryProvider.get() as BaseInterceptor
                provider.connectTimeout(60L, TimeUnit.SECONDS)
                provider.readTimeout(60L, TimeUnit.SECONDS)
                provider.writeTimeout(60L, TimeUnit.SECONDS)
                provider.addInterceptor(interceptor)
                provider.build()
            }
        }
    }
}
