package com.oblalin.aurora.sfcore.network

import app.translation.model.TranslationResponse
import app.listing.ContentListingResponse
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentListingItem
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.FieldMap
import app.response.SiteApiResponse

/** Backend type 1 calls made through Rx (Retrofit with the RxJava 2 call adapter). */
interface RestAPIInterface {
    /** Translates params["q"] from params["source"] to params["target"]. */
    @GET("language/translate/v2")
    fun getTranslationData(@QueryMap params: Map<String, String>, @Query("key") key: String?): Observable<TranslationResponse>

    /** Content related to a content; [data] is the request as one JSON object. */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=AllContentDataServer&action=getRelatedContent&origin=mobile")
    fun getRelatedContent(@Field("data") data: String?): Call<ContentListingResponse>?

    /** One content's detail; [params] (contentId, siteId, ...) go in the query. */
    @GET("apex/DataServerRO?target=AllContentDataServer&action=getContentDetail&origin=mobile")
    fun getPageDetailAPI(@QueryMap params: Map<String, String>): Call<ContentListingItem>?

    /** Adds the user to a site or turns a follower into a member; [params] carry siteId and action (addPeople or setPeoplePermission). */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=SiteDataServer&origin=mobile")
    fun becomeMember(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Field("data") data: String): Observable<SiteApiResponse>

    /** Removes the user from a site; [params] carry siteId and the action. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=SiteDataServer&origin=mobile")
    fun leaveSite(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Field("data") data: String): Observable<SiteApiResponse>

    /** Asks a private site's managers for membership; params["data"] is the site id. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=SiteDataServer&action=requestMembership&origin=mobile")
    fun requestMembership(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<SiteApiResponse>
}
