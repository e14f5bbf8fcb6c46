/*
 * Declares the Retrofit suspend endpoints behind recognition features: searching values and
 * expertise, loading people, following, listing awards and cheering them. Each call returns the
 * raw Response, so callers must check the status code and body themselves.
 */
package com.oblalin.aurora.networking.api_services

import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.company_values.CompanyValueResponse
import com.oblalin.aurora.commons.model.expertise.ExpertiseListResponse
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.DorlaZaAndExpertiseConfigResponse
import com.oblalin.aurora.commons.model.recognition.PeopleAwardList
import com.oblalin.aurora.commons.model.recognition_hub.ActivityList
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.ArrayList

interface RecognitionService {
    @GET("recognition/dorlaZa/search")
    suspend fun getDorlaZaList(
        @Query("q") key: String
    ): Response<CompanyValueResponse>

    /**
     * The leading slash makes this path absolute against the host, which drops any path segment of
     * the base URL; the paths without it resolve under that segment.
     */
    @GET("/recognition/tenant/{orgId}/config")
    suspend fun checkForCompanyValueAndExpertiseConfig(
        @Path("orgId") orgId: String?
    ): Response<DorlaZaAndExpertiseConfigResponse>

    /**
     * The search payload travels form-encoded as one pre-serialized JSON string in the data field;
     * a null value leaves the field out.
     */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=ExpertiseDataServer&action=search")
    suspend fun getExpertiseList(
        @Field("data") dataJson: String?
    ): Response<BaseResponse<ExpertiseListResponse>>

    /**
     * The fixed order query stays in the path, and Retrofit appends term and size after it.
     */
    @GET("v1/identity/expertises?order=users:desc")
    suspend fun getExpertiseListZeus(
        @Query("term") term: String, @Query("size") size: Int
    ): Response<BaseResponse<ExpertiseListResponse>>

    @FormUrlEncoded
    @POST("apex/DataServerRO?target=peopledataserver&action=getByIds")
    suspend fun getPeopleByIds(
        @Field("data") peopleIds: String
    ): Response<BaseResponse<ArrayList<PeopleItem>>>

    /**
     * The action query is appended after the fixed target and origin parameters, and a null action
     * is left out.
     */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=ToggleFollowDataServer&origin=mobile")
    suspend fun markFollowUnfollow(
        @Field("data") linkJson: String, @Query("action") action: String?
    ): Response<BaseResponse<ArrayList<PeopleItem>>>

    /**
     * Each entry of queryData becomes a separate query parameter on the awards request.
     */
    @GET("recognition/v2/users/{peopleId}/awards")
    suspend fun getRecognitionIds(
        @Path("peopleId") peopleId: String,
        @QueryMap queryData: Map<String, String>
    ): Response<PeopleAwardList>

    /**
     * Retrofit repeats the ids parameter once for each list element, so two ids give ids=a&ids=b;
     * null elements are skipped.
     */
    @GET("recognition/recognitionsByIds?messageType=html")
    suspend fun getRecognitionDataFromIds(
        @Query("ids") ids: ArrayList<String?>
    ): Response<ActivityList>

    @GET("recognition/dorlaZa/{peopleId}")
    suspend fun getProfileFilterDorlaZa(
        @Path("peopleId") peopleId: String
    ): Response<PeopleAwardList?>

    /**
     * Cheer and uncheer share one path and differ only by HTTP method: PUT adds a cheer and DELETE
     * removes it. The body is returned unparsed.
     */
    @PUT("recognition/recognition/{awardId}/cheer")
    suspend fun cheerAward(
        @Path("awardId") awardId: String
    ): Response<ResponseBody>

    @DELETE("recognition/recognition/{awardId}/cheer")
    suspend fun unCheerAward(
        @Path("awardId") awardId: String
    ): Response<ResponseBody>
}
