/*
 * Defines the main REST contract used by the app. It covers login and domain checks, organisation
 * and user profile, site content and people lists, external-storage download tokens, feed posts,
 * tiles, newsletters, recognition, and file upload and download. Several endpoints are shared:
 * v1/content/sites/content/list serves six methods and v1/identity/people serves four, so the body
 * each one sends decides what the server returns. Results are wrapped in two different
 * BaseResponse types, and each method's wrapper must match the JSON that endpoint returns. Methods
 * taking @Url ignore the base URL and go to whatever address the caller passes.
 */
package com.oblalin.aurora.zeus.network

import membership.MembershipRequest

import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.album.zeus.SaveMediaToAlbumRequestZeus
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.home.model.HomeCarousalResponse
import com.oblalin.aurora.commons.model.home.model.on_boarding.Result
import com.oblalin.aurora.commons.model.home.model.people.NewHireAndCelebrationResponse
import com.oblalin.aurora.commons.model.home.model.tile_list.TileDataResponse
import com.oblalin.aurora.commons.model.media.MediaItem
import com.oblalin.aurora.commons.model.news_letter.NewsLetterData
import com.oblalin.aurora.commons.model.people.PeopleContentResult
import com.oblalin.aurora.commons.model.people.PeopleIdList
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.people.PostIdList
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.AwardList
import com.oblalin.aurora.commons.model.recognition.DorlaZaAndExpertiseConfigResponse
import com.oblalin.aurora.commons.model.recognition.PeopleAwardList
import com.oblalin.aurora.commons.model.recognition.post_zeus.RecognitionPost
import com.oblalin.aurora.commons.model.recognition.save_recognition.aws.SaveRecognition
import com.oblalin.aurora.zeus.home.model.HomeFixTileResponse
import com.oblalin.aurora.zeus.model.ContentDetails.File.TimelineConstants
import com.oblalin.aurora.zeus.model.feed.FeedPostRequest
import com.oblalin.aurora.zeus.model.feed.FeedPostList

import organisation.OrganisationInfo

import java.util.ArrayList
import java.util.HashMap
import java.util.WeakHashMap

import kotlin.jvm.JvmSuppressWildcards

import contentlist.ContentListPayload
import contentlist.ContentListResult

import okhttp3.RequestBody
import okhttp3.ResponseBody

import efs.EfsToken
import efs.FileToken

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import videosearch.MentionRepository

import contentpage.ContentPageResult
import directory.DirectoryListResult
import launchpad.LaunchpadApps
import filelist.ContentFileList
import events.UpcomingEvents
import user.UserDetails
import login.RefreshTokenResponse
import login.LoginDomainResult
import login.AppInstallLogResponse
import mention.MentionResult
import sitemention.SiteMentionResult
import peoplefilter.FilterCustomData
import request.OrgChartRequest
import app.upload.FileDetails

interface IRestApiService {
    /**
     * The caller supplies the full URL, so this request can reach a host other than the configured
     * base. The map is sent as a JSON object of string pairs. When authKey is null, Retrofit
     * leaves the header out instead of sending an empty one.
     */
    @POST
    suspend fun verifyLoginDomain(
        @Url url: String?,
        @Body map: Map<String, String?>,
        @Header("x-simpplr-auth-key") authKey: String?
    ): Response<com.oblalin.aurora.zeus.model.base.BaseResponse<LoginDomainResult?>?>?

    @GET("v1/account/appConfig")
    suspend fun getOrganisationInfo(): Response<com.oblalin.aurora.zeus.model.base.BaseResponse<OrganisationInfo?>?>?

    @POST("v1/identity/oauth/token")
    suspend fun getRefreshTokenAtLogin(@Body requestModel: OrgChartRequest?): Response<RefreshTokenResponse?>?

    @GET("v1/identity/accounts/users/profile")
    suspend fun getUserDetails(): Response<UserDetails?>?

    @POST("v1/content/files/list")
    suspend fun getContentFileList(@Body requestModel: OrgChartRequest): Response<ContentFileList?>?

    @POST("v1/content/files/list")
    suspend fun getDirectoriesInSiteFiles(@Body body: HashMap<String, Any>): Response<com.oblalin.aurora.zeus.model.base.BaseResponse<DirectoryListResult?>?>?

    @POST("v1/content/feed/getPeopleData")
    suspend fun getHomeCelebrationData(@Body obj: JsonObject): Response<BaseResponse<NewHireAndCelebrationResponse?>?>?

    @POST("v1/account/launchpad/apps/list")
    suspend fun getLaunchpadData(): Response<com.oblalin.aurora.zeus.model.base.BaseResponse<LaunchpadApps?>?>?

    @FormUrlEncoded
    @POST("apex/DataServerRW?target=CarouselDataServer&action=get&pageName=HomeMyDashboard&includeCampaign=1&origin=mobile")
    suspend fun getHomeCarousalData(@Field("data") data: String?): Response<com.oblalin.aurora.zeus.model.base.BaseResponse<HomeCarousalResponse?>?>?

    @FormUrlEncoded
    @POST("apex/DataServerRO?target=AllContentDataServer&action=getMyOnboardingContents")
    suspend fun getOnBoardingData(@Field("data") data: String?): Response<BaseResponse<Result?>?>?

    @POST("v1/content/dashboard/user/items/grouped")
    suspend fun getHomeConsolidateApi(@Body jsonObject: JsonObject): Response<BaseResponse<HomeFixTileResponse?>?>?

    @POST("v1/content/sites/content/list")
    suspend fun getLatestPopularContent(@Body data: WeakHashMap<String?, Any?>): Response<BaseResponse<ContentPageResult?>?>?

    @POST("v1/content/sites/content/list")
    suspend fun getMustReadData(@Body data: WeakHashMap<String?, Any?>): Response<BaseResponse<ContentPageResult?>?>?

    @POST("v1/content/sites/content/list")
    suspend fun getUpcomingEvents(@Body data: OrgChartRequest): Response<BaseResponse<UpcomingEvents?>?>?

    @POST("v1/identity/people")
    suspend fun getPeopleList(@Body data: ContentListPayload): Response<BaseResponse<PeopleContentResult?>?>?

    @POST("v1/content/sites/content/list")
    suspend fun getContentInSite(@Body contentListPayload: ContentListPayload): Response<com.oblalin.aurora.zeus.model.base.BaseResponse<ContentListResult?>?>?

    @POST("v1/content/sites/content/list")
    suspend fun getPageListingOnCategorySiteDashboard(@Body data: OrgChartRequest): Response<BaseResponse<ContentPageResult?>?>?

    @POST("v1/content/sites/{siteId}/pageCategories/list")
    suspend fun getPageCategories(
        @Path("siteId") siteId: String?,
        @Body contentListPayload: ContentListPayload
    ): Response<com.oblalin.aurora.zeus.model.base.BaseResponse<ContentListResult?>?>?

    @POST("v1/search/people/autocomplete")
    suspend fun getAuthorsWithQuery(@Body contentListPayload: ContentListPayload): Response<com.oblalin.aurora.zeus.model.base.BaseResponse<ContentListResult?>?>?

    @POST("v1/identity/people")
    suspend fun getAuthorsWithoutQuery(@Body data: ContentListPayload): Response<com.oblalin.aurora.zeus.model.base.BaseResponse<ContentListResult?>?>?

    @POST("v1/identity/people/follow/{peopleId}")
    suspend fun followUser(@Path("peopleId") peopleId: String?): Response<com.oblalin.aurora.zeus.model.base.BaseResponse<Boolean?>?>?

    @DELETE("v1/identity/people/unfollow/{peopleId}")
    suspend fun unFollowUser(@Path("peopleId") peopleId: String?): Response<com.oblalin.aurora.zeus.model.base.BaseResponse<Boolean?>?>?

    @GET("v1/content/sites/membership/request/{siteRequestId}")
    suspend fun callMembershipRequestApi(@Path("siteRequestId") siteRequestId: String?): Response<com.oblalin.aurora.zeus.model.base.BaseResponse<MembershipRequest?>?>?

    @POST("v1/content/sites/{siteId}/membership/approval")
    suspend fun callRequestApprovalApi(
        @Path("siteId") siteId: String?,
        @Body body: Map<String, String>
    ): Response<com.oblalin.aurora.zeus.model.base.BaseResponse<Any?>?>?

    @GET("v1/content/files/box/{fileId}/download")
    suspend fun getBoxToken(
        @Path("fileId") fileId: String?,
        @Query("mimeType") fileType: String?
    ): Response<BaseResponse<FileToken?>?>?

    @GET("v1/content/files/onedrive/{fileId}/download")
    suspend fun getEFSOneDriveToken(
        @Path("fileId") fileId: String?,
        @Query("mimeType") fileType: String?
    ): Response<BaseResponse<FileToken?>?>?

    @GET("v1/content/files/sharepoint/{fileId}/download")
    suspend fun getEFSSharePointToken(
        @Path("fileId") fileId: String?,
        @Query("mimeType") fileType: String?
    ): Response<BaseResponse<FileToken?>?>?

    @GET("v1/account/integrations/googledrive/files/download/url")
    suspend fun getEFSToken(): Response<EfsToken?>?

    @POST("v1/content/feed/list/self?origin=mobile")
    suspend fun getPostsByIds(@Body postIds: PostIdList): Response<BaseResponse<FeedPostList?>?>?

    @POST("v1/identity/people/profile/list")
    suspend fun getPeopleByIds(@Body data: PeopleIdList): Response<BaseResponse<ArrayList<PeopleItem?>?>?>?

    @POST("v1/content/tiles/list")
    suspend fun getTileList(@Body jsonObject: JsonObject): Response<BaseResponse<TileDataResponse?>?>?

    @GET("v1/content/tiles/{tileId}")
    suspend fun getTileData(@Path("tileId") data: String): Response<BaseResponse<TileDataResponse?>?>?

    @POST("recognition/feedPost/create")
    suspend fun createPost(@Body data: RecognitionPost): Response<BaseResponse<FeedPostRequest?>?>?

    @PUT("v1/content/sites/content/{contentId}/mediaFiles")
    suspend fun addDataToAlbum(
        @Path("contentId") contentId: String,
        @Body data: SaveMediaToAlbumRequestZeus?
    ): Response<BaseResponse<MediaItem?>?>?

    @POST("newsletter/session")
    suspend fun getNewsletterPolling(@Body data: JsonObject): Response<com.oblalin.aurora.zeus.model.base.BaseResponse<String?>?>?

    @GET("newsletter/{orgId}/newsletters/{newsletterId}/snapshotsByRecipient/{userId}")
    suspend fun getNewsLetter(
        @Path("orgId") orgId: String?,
        @Path("newsletterId") newsletterId: String?,
        @Path("userId") userId: String?
    ): Response<NewsLetterData?>?

    @PUT("v1/content/files/{fileId}/attributes")
    suspend fun updateVideoDetail(
        @Path("fileId") fileId: String,
        @Body data: WeakHashMap<String?, Any?>
    ): Response<Any?>?

    @GET("/recognition/tenant/{orgId}/config")
    suspend fun checkForCompanyValueAndExpertiseConfig(@Path("orgId") orgId: String?): Response<DorlaZaAndExpertiseConfigResponse?>?

    @GET("v1/identity/people/attribute/{attributeName}")
    suspend fun getPeopleFilterCustomData(
        @Path("attributeName") attributeName: String?,
        @Query("q") q: String?
    ): Response<BaseResponse<FilterCustomData?>?>?

    @POST("v1/identity/people")
    suspend fun getPeopleMention(@Body data: WeakHashMap<String?, Any?>): Response<BaseResponse<MentionResult?>?>?

    @POST("v1/content/topics/list")
    suspend fun getTopicMention(@Body data: WeakHashMap<String?, Any?>): Response<BaseResponse<MentionResult?>?>?

    @POST("v1/content/sites/list")
    suspend fun getSiteMention(@Body data: WeakHashMap<String?, Any?>): Response<BaseResponse<SiteMentionResult?>?>?


    @POST
    suspend fun sendAppInstallLog(
        @Url url: String?,
        @Body map: Map<String?, String?>
    ): Response<AppInstallLogResponse?>?

    @Headers("Content-Type: application/json")
    @POST("update-manager")
    @JvmSuppressWildcards
    suspend fun checkForAppUpdate(
        @Body body: Map<String, Any>,
        @Header("simpplr-dri") simpplrDri: String
    ): Response<Any?>?

    @GET("v1/video/languages")
    suspend fun getVideoLanguages(): Response<TimelineConstants?>?

    @GET("v1/video/search")
    suspend fun getVideoSearchData(
        @Query("pageSize") pageSize: Int?,
        @Query("pageNumber") pageNumber: Int?,
        @Query("searchTerm") searchTerm: String?
    ): Response<com.oblalin.aurora.zeus.model.base.BaseResponse<MentionRepository?>?>?


    /**
     * Recognition module API.
     */

    @GET("recognition/awards/{awardId}")
    suspend fun getAwardById(@Path("awardId") awardId: String?): Response<AwardDetail?>?

    @GET("/recognition/awards")
    suspend fun getAllAwards(): Response<AwardList?>?

    @POST("recognition/recognition")
    suspend fun saveRecognition(@Body data: SaveRecognition): Response<ResponseBody?>?

    @GET("recognition/users/{userId}/awards")
    suspend fun getAwardsForPeople(@Path("userId") userId: String?): Response<PeopleAwardList?>?

    @POST("v1/notification/device/tokens")
    suspend fun sendFCMToken(@Body data: OrgChartRequest): Response<Any?>?

    @POST("v1/content/static/signedurl/upload")
    suspend fun createServerFile(@Body file1: WeakHashMap<String?, Any?>): Response<BaseResponse<FileDetails?>?>?

    @PUT
    suspend fun uploadFileServer(
        @Url url: String?,
        @Body body: RequestBody?
    ): Response<ResponseBody?>?

    @GET
    suspend fun downloadFileWithDynamicUrlSync(@Url fileUrl: String): Response<ResponseBody?>?

}
