package com.oblalin.aurora.zeus.network

import app.content.ContentListing
import favorite.FavoriteDataResponse
import request.OrgChartRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import searchmodel.SearchResponse
import retrofit2.http.Path
import sitemembersmodel.TelmeLorResponse

/** Backend type 2 calls made with Retrofit Calls. */
interface RestAPIInterface {
    @POST("v1/content/favorite")
    fun favoriteContent(@Body request: OrgChartRequest): Call<FavoriteDataResponse>

    @POST("v1/content/search")
    fun getSearchContent(@Body request: OrgChartRequest): Call<ContentListing>

    @POST("v1/content/favorite/list")
    fun getFavriouteData_Content(@Body request: OrgChartRequest): Call<SearchResponse>

    /** One page of a site's members, managers or followers (request.type). */
    @POST("v1/content/sites/{siteId}/people")
    fun getSiteMembers(@Path("siteId") siteId: String, @Body request: OrgChartRequest): Call<TelmeLorResponse>

    // The session and content actions ContentRepository sends (answered through ApiCallback,
    // ContentActionCallback, DispatchingCallback and EventStatusCallback).
    @POST("v1/campaigns/{campaignId}/action")
    fun expireCampaign(@Path("campaignId") campaignId: String, @Body params: java.util.WeakHashMap<String, String>): Call<app.status.api.StatusResponse>

    /** Records the user's share of a campaign on the networks in params["networks"]; the reply names those it reached. */
    @POST("v1/campaigns/{campaignId}/share")
    fun shareCampaign(@Path("campaignId") campaignId: String, @Body params: java.util.WeakHashMap<String, Any>): Call<app.campaign.SharedNetworksResponse>

    @retrofit2.http.DELETE("v1/campaigns/{campaignId}")
    fun deleteCampaign(@Path("campaignId") campaignId: String): Call<app.status.api.StatusResponse>

    @retrofit2.http.Streaming
    @retrofit2.http.GET
    fun downloadFileWithDynamicUrlSync(@retrofit2.http.Url fileUrl: String): Call<okhttp3.ResponseBody>

    @POST("v1/content/sites/{siteId}/follow")
    fun followUnFollowSites(@Path("siteId") siteId: String, @Body params: java.util.WeakHashMap<String, String>): Call<feedbackmodel.FeedbackStatusResponse>

    @retrofit2.http.GET("v1/account/ws-endpoint")
    fun getWsEndpoint(): Call<app.splash.SplashResponse>

    @POST("v1/identity/oauth/token")
    fun getRefreshToken(@Body request: OrgChartRequest): Call<login.RefreshTokenResponse>

    @POST("v1/content/sites/{siteId}/like")
    fun getLikeUnlikeContent(@Path("siteId") siteId: String?, @Body request: OrgChartRequest): Call<feedbackmodel.FeedbackStatusResponse>

    @POST("v1/content/files/favorite")
    fun favoriteFile(@Body request: OrgChartRequest): Call<qs.ContentActionResponse>

    @POST("v1/content/sites/{siteId}/favorite")
    fun favoriteSites(@Path("siteId") siteId: String, @Body params: java.util.WeakHashMap<String, String>): Call<feedbackmodel.FeedbackStatusResponse>

    @retrofit2.http.GET("v1/account/config")
    fun appConfig(): Call<app.config.ConfigResponse>

    @retrofit2.http.GET("v1/account/custom-fields")
    fun getCustomFieldData(): Call<app.customfields.CustomFieldsResponse>

    @retrofit2.http.GET("v1/account/profile")
    fun getProfileDetailAtLogin(): Call<app.profile.UserProfile>

    // The mention lookups ContentRepository runs after the config sync (term, size, filter, canAccess).
    @POST("v1/feed/mentions/people")
    fun getPeopleMention(@Body params: java.util.HashMap<String, Any>): io.reactivex.Single<lt.SiteMentionResponse>

    @POST("v1/feed/mentions/sites")
    fun getSiteMention(@Body params: java.util.HashMap<String, Any>): io.reactivex.Single<lt.SiteMentionResponse>

    /** The work e-mail check: the org's sign-in settings, encrypted in result.orgInfo. */
    @POST
    fun getOrgInfo(@retrofit2.http.Url url: String, @Body params: Map<String, String>, @retrofit2.http.Header("x-simpplr-auth-key") authKey: String): Call<zeusmodels.OrgInfoResponse>

    /** A post written to the feed (b2); [requestNo] lets its outcome find the pending post. */
    @POST("v1/feed/post")
    fun postFeedComment(@Body params: java.util.WeakHashMap<String, String>, @retrofit2.http.Header("REQUEST-ID") requestNo: Int): Call<app.share.ShareResponse>

    // The attachment picker's file searches: the intranet's (provider, q, size, nextPageToken) and the site's or all files'.
    @retrofit2.http.GET("v1/search/files")
    fun getSearchResultsIntranetFile(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<app.searchapi.SearchFilesResponse>

    @retrofit2.http.GET("v1/content/files")
    fun getSearchFilesAttachement(@retrofit2.http.QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<app.filesearch.FileSearchResponseZeus>
}
