/*
 * Describes, as a Retrofit interface, the app's HTTP calls to a family of "apex/DataServerRO" and
 * "apex/DataServerRW" endpoints. The fixed query string of each path picks a server target and an
 * action, and the payload is mostly one form field named data holding a JSON string. Retrofit
 * builds the implementation from the annotations, so each method's annotations wholly define its
 * request. Most methods are suspend functions returning a Response for coroutine callers. The two
 * Synchronized token methods return a Call that the caller executes or enqueues, and
 * deletePostFeed returns an RxJava Observable. The interface holds no state, so no call depends on
 * another.
 */
package com.oblalin.aurora.sfcore.network

import sitemembership.PrivateSiteStatus
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.auth.AuthorizationResponse
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.expertise.ExpertiseListResponse
import com.oblalin.aurora.commons.model.home.model.HomeCarousalResponse
import com.oblalin.aurora.commons.model.home.model.on_boarding.Result
import com.oblalin.aurora.commons.model.home.model.people.NewHireAndCelebrationResponse
import com.oblalin.aurora.commons.model.home.model.tile_list.TileDataResponse
import com.oblalin.aurora.commons.model.media.MediaItem
import com.oblalin.aurora.commons.model.people.PeopleContentResult
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.question.NewSiteListingResponse
import com.oblalin.aurora.commons.model.question.SimpplrJwtResponse
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.commons.model.token.SentimentToken
import com.oblalin.aurora.sfcore.globalsearchfiles.files.model.SearchFileResponse
import com.oblalin.aurora.sfcore.globalsearchfiles.people.model.PeopleSearchResult
import com.oblalin.aurora.sfcore.globalsearchfiles.top.model.TopResponse
import com.oblalin.aurora.sfcore.home.model.HomeFixTileResponse
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.PageDetailModel
import com.oblalin.aurora.sfcore.model.Favrioute.Files.FileListResult
import com.oblalin.aurora.sfcore.model.feed.FeedPostResult
import com.oblalin.aurora.sfcore.model.feed.SfProgressViewHolder
import com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.content.ContentSearchResult
import com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.site.SiteSearchResult
import com.oblalin.aurora.sfcore.navigation_drawer.apps.model.Apps
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ContentResult
import organisation.OrganisationInfo
import contenttype.CachedContentResponse
import nativevideo.MentionRepository
import pagelisting.PageListingPayload
import profile.PeopleProfile
import app.calendar.EventsPage
import orgchange.OrgChangeInfo
import sitefiles.SiteFilesResult
import efs.EfsTokenResponse
import externalsearch.AutoCompleteSuggestion
import confluence.ConfluenceSearchResult
import questionsearch.QuestionSearchResult
import links.LinkSearchResult
import newsletter.NewsletterSnapshot
import peoplefilter.PeopleFilterResult
import login.LoginDomainResult
import java.util.ArrayList
import java.util.WeakHashMap
import kotlin.jvm.JvmSuppressWildcards
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import retrofit2.Response
import appupdate.AppUpdateInfo

interface IRestApiService {

    /**
     * Opens the global-search group. Every method from here down to
     * getGlobalSearchResults_Question posts to the same externalSearch action. Each differs only
     * in searchForType (User, Top, Site, Content, File, Question), and that choice decides which
     * result model the reply is parsed into. The Confluence variant uses another target on the RW
     * server. The data argument is form-encoded, so {"term":"ab"} travels as
     * data=%7B%22term%22%3A%22ab%22%7D. For a suspend method returning Response, an HTTP error
     * status comes back as a Response whose isSuccessful is false and whose body is null. A
     * network failure is instead thrown to the caller.
     */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=ExternalSearchDataServer&action=externalSearch&searchForType=User")
    suspend fun getGlobalSearchResults_People(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<PeopleSearchResult>>?


    @FormUrlEncoded
    @POST("apex/DataServerRO?target=ExternalSearchDataServer&action=externalSearch&searchForType=Top")
    suspend fun getGlobalSearchResultsTop(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<TopResponse>>?


    @FormUrlEncoded
    @POST("apex/DataServerRO?target=ExternalSearchDataServer&action=externalSearch&searchForType=Site")
    suspend fun getGlobalSearchResultsSite(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<SiteSearchResult>>?


    @FormUrlEncoded
    @POST("apex/DataServerRO?target=ExternalSearchDataServer&action=externalSearch&searchForType=Content")
    suspend fun getGlobalSearchResultsContent(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<ContentSearchResult>>?


    @FormUrlEncoded
    @POST("apex/DataServerRO?target=ExternalSearchDataServer&action=externalSearch&searchForType=File")
    suspend fun getGlobalSearchResultsFiles(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<FileListResult>>?


    @FormUrlEncoded
    @POST("apex/DataServerRO?target=ExternalSearchDataServer&action=externalSearch&searchForType=Question")
    suspend fun getGlobalSearchResults_Question(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<QuestionSearchResult>>?


    @FormUrlEncoded
    @POST("apex/DataServerRW?target=AtlassianDataServer&action=searchConfluence&searchForType=Confluence")
    suspend fun getGlobalSearchResultsConfluenceFiles(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<ConfluenceSearchResult>>?

    @FormUrlEncoded
    @POST
    suspend fun getGlobalSearchFile(
        @Url url: String,
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<SearchFileResponse>>



    /**
     * getLinks joins the externalSearch group with searchForType=Links, with the same encoding of
     * data and the same error behaviour as the search methods above. Below it, getContentAuthor
     * calls the peopledataserver search action but parses the reply as ContentResult rather than a
     * people model. getExternalSearchResults calls the externalAutoComplete action through a path
     * with a leading "/", so it resolves from the host root and not under the base URL's path. Its
     * return type is a non-nullable Response whose body, on success, holds a list of suggestions.
     */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=ExternalSearchDataServer&action=externalSearch&searchForType=Links")
    suspend fun getLinks(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<LinkSearchResult>>?



    @FormUrlEncoded
    @POST("apex/DataServerRO?target=peopledataserver&action=search")
    suspend fun getContentAuthor(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<ContentResult>>?

    @FormUrlEncoded
    @POST("/apex/DataServerRO?target=ExternalSearchDataServer&action=externalAutoComplete&origin=mobile&isFullModel=true")
    suspend fun getExternalSearchResults(@Field("data") data: String?):
            retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<ArrayList<AutoCompleteSuggestion>>>

    @POST("apex/DataServerRW?action=getCacheContentById&origin=mobile&target=MobileUtilityDataServer")
    suspend fun getContentType(
        @QueryMap mapsiteid: Map<String, String>?
    ): Response<CachedContentResponse>?

    @POST("apex/DataServerRW?target=MobileUtilityDataServer&action=getOrgChangeInfo&origin=mobile")
    suspend fun getAwards(
        @QueryMap map: WeakHashMap<String, Any>
    ): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<OrgChangeInfo>>?

    @POST("apex/DataServerRW?target=MobileUtilityDataServer&action=getOrgChangeInfo&origin=mobile")
    suspend fun getPollingStatus(
        @QueryMap map: WeakHashMap<String, Any>
    ): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<OrgChangeInfo>>?

    @FormUrlEncoded
    @POST("apex/DataServerRO?target=NewsletterV2DataServer&action=getSnapshot&origin=mobile")
    suspend fun getNewsLetter(
        @Field("newsletterId") data: String?
    ): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<NewsletterSnapshot>>?

    @FormUrlEncoded
    @POST("apex/DataServerRO?target=NewsletterV2DataServer&action=sessionHeartbeat&origin=mobile")
    suspend fun getNewsletterPolling(
        @Field("data") data: String?
    ): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<String>>?

    @POST("apex/DataServerRO?target=LaunchpadDataServer&action=search&origin=mobile")
    suspend fun getLaunchpadData(): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<Apps>>?

    @POST("/analytics-launchpad/launchpad/save")
    suspend fun saveLaunchpadAnalytics(@Body data: launchpadanalytics.LaunchpadAnalyticsRequest): Response<BaseResponse<String>>?

    @Headers("Content-Type: application/json")
    @POST("update-manager")
    @JvmSuppressWildcards
    suspend fun checkForAppUpdate(
        @Body body: Map<String, Any>,
        @Header("simpplr-dri") simpplrDri: String,
    ): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<AppUpdateInfo>>?

    @FormUrlEncoded
    @POST("apex/DataServerRW?target=AllContentDataServer&action=dismissValidation&origin=mobile")
    suspend fun dismissContentValidation(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<Boolean>>?

    @FormUrlEncoded
    @POST("apex/DataServerRW?target=AllContentDataServer&action=setValid&origin=mobile")
    suspend fun setContentValidation(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<Boolean>>?


    @FormUrlEncoded
    @POST("apex/DataServerRW?target=AllContentDataServer&action=unpublish&origin=mobile")
    suspend fun unpublishContentValidation(
        @Field("data") data: String?,
        @QueryMap map: Map<String, String>?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<PageDetailModel>>?

    @FormUrlEncoded
    @POST("apex/DataServerRW?target=SiteDataServer&action=search&origin=mobile")
    suspend fun getSiteMention(
        @Field("data") data: String?
    ): retrofit2.Response<BaseResponse<sitemention.SiteMentionResult>>?

    @FormUrlEncoded
    @POST("apex/DataServerRO?target=SiteDataServer&action=search&origin=mobile")
    suspend fun searchSites(
        @Field("data") data: String
    ): retrofit2.Response<BaseResponse<NewSiteListingResponse>>?

    @FormUrlEncoded
    @POST("apex/dataserverrw?target=MobileSiteDataServer&action=getSiteDetailData&origin=mobile")
    suspend fun getSiteAboutSiteDashboard(
        @QueryMap mapsiteid:Map<String, String>?,
        @Field("data") data: String?
    ): retrofit2.Response<sitedetail.SiteDetailResponse>

    @FormUrlEncoded
    @POST("apex/DataServerRW?target=MobileContentDataServer&action=getpages&origin=mobile&isFullModel=true")
    suspend fun getPageListingOnCategorySiteDashboard(
        @QueryMap mapsiteid:Map<String, String>?,
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<PageListingPayload>>?

    @POST("apex/RestAPIDataConsumer?type=android&origin=mobile&appType=native")
    suspend fun sendGCMToken(
        @QueryMap mapsiteid:Map<String, String>
    ): retrofit2.Response<pushtoken.PushTokenResponse>?


    @FormUrlEncoded
    @POST
    suspend fun getContentInSite(
        @Url url: String?,
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<ContentResult>>?

    @FormUrlEncoded
    @POST("apex/DataServerRO?target=EventDataServer&action=search")
    suspend fun getSiteContentEvents(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<ContentResult>>?


    @FormUrlEncoded
    @POST("apex/DataServerRW?target=TileDataServer&action=getTileList&origin=mobile")
    suspend fun getTileList(
        @FieldMap mapSiteId: Map<String, String>
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<TileDataResponse>>?


    @FormUrlEncoded
    @POST("apex/DataServerRO?target=TileDataServer&action=getTile&origin=mobile")
    suspend fun getTileData(
        @FieldMap  data: Map<String, String>
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<TileDataResponse>>?


    @FormUrlEncoded
    @POST("apex/DataServerRW?target=MobileUtilityDataServer&action=getDashboardTiles&dashboardId=home")
    suspend fun getHomeConsolidateApi(
        @FieldMap data:Map<String, String>
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<HomeFixTileResponse>>?

    @FormUrlEncoded
    @POST("apex/DataServerRW?target=peopledataserver&action=search")
    suspend fun getHomeCelebrationData(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<NewHireAndCelebrationResponse>>?

    @FormUrlEncoded
    @POST("apex/DataServerRW?target=MobileContentDataServer&action=getEvents&origin=mobile&isFullModel=true")
    suspend fun getUpcomingEvents(
        @Field("data") data: String?,
        @QueryMap mapSiteId: Map<String, String>
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<EventsPage>>?


    @FormUrlEncoded
    @POST("apex/DataServerRW?target=AllContentDataServer&action=search")
    suspend fun getMustReadData(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<PageListingPayload>>?

    @FormUrlEncoded
    @POST("apex/DataServerRO?target=AllContentDataServer&action=getMyOnboardingContents")
    suspend fun getOnBoardingData(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<Result>>?

    @GET("apex/DataServerRW?target=mobileutilitydataserver&action=getBasicOrgInfo&origin=mobile")
    suspend fun getOrganisationInfo(): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<OrganisationInfo>>?



    @FormUrlEncoded
    @POST("apex/DataServerRW?target=ActivitydataServer&action=getActivity&origin=mobile&isFullModel=true")
    suspend fun getLatestPopularContent(
        @QueryMap mapSiteId: Map<String, String>,
        @Field("data") data: String
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<PageListingPayload>>?




    @FormUrlEncoded
    @POST("apex/DataServerRW?target=ActivitydataServer&action=getActivity&origin=mobile&isFullModel=true")
    suspend fun getSiteStatus(
        @QueryMap map: WeakHashMap<String, String>,
        @Field("data") json: String
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<PageListingPayload>>?



    @FormUrlEncoded
    @POST("apex/DataServerRW?target=CarouselDataServer&action=get&pageName=HomeMyDashboard&includeCampaign=1&origin=mobile")
    suspend fun getHomeCarousalData(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<HomeCarousalResponse>>?




    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FileDataServer&action=search")
    suspend fun getVideoFavourite(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<videofavourite.VideoFavouriteResult>>?

    @FormUrlEncoded
    @POST("apex/DataServerRW?target=ExternalSearchDataServer&action=externalSearch&searchForType=NativeVideo")
    suspend fun nativeVideoData(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<MentionRepository>>?


    @POST("apex/DataServerRO?target=UtilityDataServer&action=getJWTToken")
    fun getQuesAnsTokenSynchronized(
        @Query("_") timeStamp: String
    ): retrofit2.Call<com.oblalin.aurora.sfcore.model.base.BaseResponse<SimpplrJwtResponse>>?


    @POST("apex/DataServerRO?target=UtilityDataServer&action=getListenerSuiteJwt")
    fun getSentimentTokenSynchronized(): retrofit2.Call<com.oblalin.aurora.sfcore.model.base.BaseResponse<SentimentToken>>?


    @POST("apex/DataServerRO?target=UtilityDataServer&action=getListenerSuiteJwt")
    suspend fun getSentimentToken(): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<SentimentToken>>?




    @FormUrlEncoded
    @POST("apex/DataServerRW?target=CategoryDataServer&action=search")
    suspend fun getContentPageCategories(
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<ContentResult>>?


    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FileDataServer&action=search")
    suspend fun getDirectoriesInSiteFiles(
        @QueryMap  map:Map<String, String>?,
        @Field("data") data: String?
    ): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<SiteFilesResult>>?

    @POST("apex/DataServerRW?target=FileDataServer")
    suspend fun getEFSToken(
        @QueryMap  map:Map<String, String>?,
    ): retrofit2.Response<EfsTokenResponse>?



    @FormUrlEncoded
    @POST("apex/DataServerRW?target=AIDataServer&action=checkCommentToxicity")
    suspend fun checkToxicity(
        @Field("data") data: String?
    ): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<ToxicityResult>> ?

    @FormUrlEncoded
    @POST("apex/DataServerRW?target=AIDataServer&action=reportContent")
    suspend fun reportContent(
        @Field("data") data: String?
    ): Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<ToxicityResult>> ?


    @FormUrlEncoded
    @POST("apex/DataServerRW?target=SiteAddAlbumDataServer&action=submitMedia&origin=mobile")
    suspend fun saveDataToSiteAlbumDataServer(
        @Field("data") data: String?
    ): retrofit2.Response<BaseResponse<MediaItem>>?

    @POST("apex/DataServerRW?target=MobileSiteDataServer&action=getPrivateSiteStatus&origin=mobile")
    suspend fun callMembershipRequestApi(
        @QueryMap mapRequestId: Map<String, String>
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<PrivateSiteStatus>>?
    @FormUrlEncoded
    @POST("apex/DataServerRW?origin=mobile")
    suspend fun callRequestApprovalApi(
        @QueryMap map: Map<String, String>,
        @Field("data") data: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<Boolean>>?


    @FormUrlEncoded
    @POST("apex/DataServerRW?target=SiteAddAlbumDataServer")
    suspend fun addDataToSiteAlbumDataServer(
        @Query("action") action: String,
        @Field("data") data: String?
    ):  Response<BaseResponse<MediaItem>>?



    @FormUrlEncoded
    @POST("apex/DataServerRO?target=peopledataserver&action=search")
    suspend fun getPeopleList(
        @Field("data") data: String?
    ): retrofit2.Response<BaseResponse<PeopleContentResult>>?

    /** The people tab's directory: the people whose name has data's term, as its rows (PeopleTabModel). */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=peopledataserver&action=search")
    suspend fun getPeopleDirectory(
        @Field("data") data: String?
    ): retrofit2.Response<api.models.ApiResponse>?

    @FormUrlEncoded
    @POST("apex/DataServerRW?target=TopicDataServer&action=search&origin=mobile")
    suspend fun getTopicMention(
        @Field("data") data: String?
    ): retrofit2.Response<BaseResponse<mention.MentionSearchResult>>?

    @FormUrlEncoded
    @POST("apex/DataServerRW?target=peopledataserver&action=search&origin=mobile")
    suspend fun getPeopleMention(
        @Field("data") data: String?
    ): retrofit2.Response<BaseResponse<mention.MentionSearchResult>>?

    @FormUrlEncoded
    @POST("apex/DataServerRO?target=peopledataserver&action=getByIds")
    suspend fun getPeopleByIds(
        @Field("data") data: String
    ): retrofit2.Response<BaseResponse<ArrayList<PeopleItem>>>?

    @FormUrlEncoded
    @POST("apex/DataServerRW?action=getUser&origin=mobile&target=peopledataserver")
    suspend fun getUSerData(
        @Field("data") data: String
    ): retrofit2.Response<BaseResponse<PeopleProfile>>?



    @FormUrlEncoded
    @POST("apex/DataServerRW?origin=mobile")
    suspend fun getPeopleFilterData(
        @QueryMap map: WeakHashMap<String, Any>,
        @Field("data") data: String
    ): retrofit2.Response<BaseResponse<PeopleFilterResult>>?


    @FormUrlEncoded
    @POST("apex/DataServerRO?origin=mobile")
    suspend fun getPeopleFilterCustomData(
        @QueryMap map: WeakHashMap<String, Any>,
        @Field("data") data: String
    ): retrofit2.Response<BaseResponse<PeopleFilterResult>>?




    @FormUrlEncoded
    @POST("apex/DataServerRW?target=ExpertiseDataServer&action=search")
    suspend fun getExpertiseList(
        @Field("data") data: String?
    ): retrofit2.Response<BaseResponse<ExpertiseListResponse>>?


    @GET("apex/DataServerRW?target=FeedDataServer&action=search&size=15&subjectId=me&type=FilteredMultipleRecords&term=&sort=news")
    suspend fun getPostsByIds(
        @Query("postIds") postIds:String?
    ): Response<BaseResponse<SfProgressViewHolder>>?

    @FormUrlEncoded
    @POST("apex/DataServerRW?target=ConnectAPIInteractionDataServer&origin=mobile")
    suspend fun createPost(
        @Field("data") data: String
    ): retrofit2.Response<BaseResponse<FeedPostResult>>?

    @FormUrlEncoded
    @POST("/apex/DataServerRW?target=AnalyticsTrackingDataServer")
    suspend fun saveContentAnalytics(
        @Field("data") data: String
    ): retrofit2.Response<BaseResponse<JsonObject>>?

    @GET
    suspend fun downloadFileWithDynamicUrlSync(
        @Url fileUrl: String
    ): retrofit2.Response<ResponseBody>?

    @POST
    suspend fun getRefreshTokenAtLogin(
        @Url url: String,
        @QueryMap map: Map<String, String>
    ): retrofit2.Response<AuthorizationResponse>

    @POST
    suspend fun sendAppInstallLog(
        @Url url: String?,
        @Body map: Map<String, String>
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<LoginDomainResult>>?

    @POST
    suspend fun verifyLoginDomain(
        @Url url: String?, @Body map: Map<String, String>, @Header(
            "x-simpplr-auth-key"
        ) authKey: String?
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<LoginDomainResult>>?

    @POST("apex/DataServerRW?target=ToggleBookmarkDataServer&origin=mobile")
    suspend fun updateFavrioute(
        @QueryMap map: Map<String, String>
    ): retrofit2.Response<com.oblalin.aurora.sfcore.model.base.BaseResponse<Any>>?




    @Multipart
    @POST("services/data/v44.0/connect/files/users/me")
    suspend fun uploadFilesMultipart(
        @Part file1: MultipartBody.Part?
    ): retrofit2.Response<app.upload.FileUploadResponse>?



    /** Deletes a feed post; [data] is the delete action as one JSON object. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FeedDataServer&action=interact&origin=mobile")
    fun deletePostFeed(@Field("data") data: String): io.reactivex.Observable<app.actions.ActionResponse>
}
