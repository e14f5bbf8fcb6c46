/*
 * Holds one lazily created Retrofit service whose calls name their full URL through @Url, so the
 * fixed base URL is not used for them. getInstance uses double-checked locking on a volatile
 * field, so concurrent first calls build only one client.
 */
package api

import login.LoginDomainResult
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** The client for calls made outside a screen (backend type 2): each call names its full URL. */
class ApiClient private constructor() {
    interface Service {
        /**
         * Gson sends the params map as the JSON body. Retrofit leaves the auth header out when
         * authKey is null.
         */
        @POST
        fun verifyLoginDomain(
            @Url url: String,
            @Body params: Map<String, String>,
            @Header("x-simpplr-auth-key") authKey: String?,
        ): Call<LoginDomainResult>
    }

    val service: Service = Retrofit.Builder()
        .baseUrl("https://api.intranet.example/")
        .client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Service::class.java)

    companion object {
        @Volatile private var instance: ApiClient? = null

        @JvmStatic
        fun getInstance(): ApiClient = instance ?: synchronized(this) { instance ?: ApiClient().also { instance = it } }
    }
}
