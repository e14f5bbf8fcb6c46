package com.oblalin.aurora.sfcore.network

import app.translation.model.TranslationResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** Backend type 1 calls made through Rx (Retrofit with the RxJava 2 call adapter). */
interface RestAPIInterface {
    /** Translates params["q"] from params["source"] to params["target"]. */
    @GET("language/translate/v2")
    fun getTranslationData(@QueryMap params: Map<String, String>, @Query("key") key: String?): Observable<TranslationResponse>
}
