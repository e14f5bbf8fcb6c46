package com.oblalin.aurora.sfcore.network

import app.translation.model.TranslationResponse
import app.listing.ContentListingResponse
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentListingItem
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import app.actions.ActionResponse
import com.oblalin.aurora.sfcore.model.feed.FeedListResponse

import retrofit2.http.Header
import retrofit2.http.Url
import app.sharing.WrapperResponse
import com.google.gson.JsonObject
import com.oblalin.aurora.zeus.model.feed.ZeusFeedListResponse
import feedbackmodel.FeedbackStatusResponse
import okhttp3.RequestBody
import request.OrgChartRequest
import okhttp3.ResponseBody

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

    /** A GET of a path that the caller names, with [params] in the query. */
    @GET
    fun getUrl(@Url url: String, @QueryMap params: Map<String, String>): Call<ResponseBody>

    /** A POST of [body] to a path that the caller names, with [params] in the query. */
    @POST
    fun postUrl(@Url url: String, @QueryMap params: Map<String, String>, @Body body: RequestBody): Call<ResponseBody>

    /** The languages a video file's captions come in. */
    @GET("apex/DataServerRO?target=FileDataServer&action=getVideoLanguages&origin=mobile")
    fun getVideoFileLanguages(): Call<com.oblalin.aurora.sfcore.model.ContentDetails.File.FileDataResponse>

    /** A key for one upload; [params] carries a timestamp so no cache answers. */
    @GET("apex/DataServerRO?target=FileDataServer&action=getUploadKey&origin=mobile")
    fun getUploadKey(@QueryMap params: Map<String, Long>): Call<ResponseBody>
    /** One page of the b1 feed; [params] (subjectId, type, sort, size, nextPageToken, term, ...) go in the query. */
    @GET("apex/DataServerRW?target=FeedDataServer&action=search")
    fun feed(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<FeedListResponse>

    /** A post action (like, unlike, favourite, delete, report, poll vote); [data] is the action as one JSON object. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FeedDataServer&action=interact&origin=mobile")
    fun interactWithFeed(@Field("data") data: String?): Call<ActionResponse>

    /** One page of the home feed (backend type 2 request body: size, nextPageToken, ...). */
    @POST("v1/feed/list")
    fun feedList(@Body request: OrgChartRequest): Call<ZeusFeedListResponse>
    /** One page of a site's feed (request.siteId). */
    @POST("v1/feed/site/list")
    fun feedListSite(@Body request: OrgChartRequest): Call<ZeusFeedListResponse>
    /** Posts matching request.q, offset paged; each hit wraps its post. */
    @POST("v1/feed/search")
    fun getSearchFeed(@Body request: OrgChartRequest): Call<ZeusFeedListResponse>
    /** A reply to a post; [data] is the reply as one JSON object, [requestNo] lets its outcome find the pending reply. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FeedDataServer&action=postComment&origin=mobile")
    fun postFeedComment(@Field("data") data: String?, @Header("REQUEST-ID") requestNo: Int?): Call<WrapperResponse>
    /** Shares a content to the feed; [params] (contentId, textBody, siteId, ...) go as form fields. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FeedDataServer&action=shareContent&origin=mobile")
    fun shareContent(@FieldMap params: Map<String, String>): Call<FeedbackStatusResponse>
    /** Files to attach to a post; [data] is the search as one JSON object, [siteParams] may name the site. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=FileDataServer&action=search")
    fun getSearchFilesAttachement(@Field("data") data: String?, @QueryMap siteParams: Map<String, String>): Call<JsonObject>
    /** The preview (title, description, image) of an external link, from the preview service at [url]. */
    @GET
    fun getExternalLinkData(@Url url: String?, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<JsonObject>
    /** The preview of a Vbrick or Microsoft Stream video link, from its own endpoint at [url]. */
    @GET
    fun getExternalLinkDataVbrick(@Url url: String?): Call<JsonObject>
    /** Uploads the files of a post being written ([body] is the multipart form). */
    @POST("apex/DataServerRW?target=FileDataServer&action=uploadFiles&origin=mobile")
    fun uploadFilesMultipart(@Body body: RequestBody): Call<JsonObject>
    /** The user's active alerts. */
    @GET("apex/DataServerRO?target=AlertDataServer&action=getActiveAlerts&origin=mobile")
    fun alertData(): Call<app.content.ContentListingResponse>

    /** Endorses (or withdraws the endorsement of) an expertise; [action] is the server action, [params] its values. */
    @GET("apex/DataServerRW?target=ExpertiseDataServer&origin=mobile")
    fun endorseLikeUnlike(@Query("action") action: String?, @QueryMap params: Map<String, String>?): Call<app.actions.ActionResponse>

    /** Every content a user published; [data] is the request as one JSON object. */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=AllContentDataServer&action=search&origin=mobile")
    fun getUserAllContentsListApi(@Field("data") data: String?): Call<app.content.ContentListingResponse>

    /** A user's profile; [data] (peopleId, sfUserId) is the request as one JSON object. */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=peopledataserver&action=getUserInfo&origin=mobile")
    fun getUserInfoNewApi(@Field("data") data: String?): Call<app.userinfo.UserInfoWrapper>

    /** A person's place in the org chart; [data] (peopleId, includeParent, includeChildren, ...) as one JSON object. */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=PeopleDataServer&action=getOrgChart&origin=mobile")
    fun getPeopleOrgChart(@Field("data") data: String?): Call<app.orgchart.OrgChartResponse>

    /** A person's endorsed expertise; [params] (peopleId, sfUserId) go in the query. */
    @GET("apex/DataServerRO?target=PeopleDataServer&action=getEndorsements&origin=mobile")
    fun getUserEndorsmentsApi(@QueryMap params: Map<String, String>): Call<app.endorsement.UserEndorsementResponse>

    /** Contents by a person; [data] (peopleId, filter, status, sortBy, size, ...) as one JSON object. */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=AllContentDataServer&action=search&origin=mobile")
    fun getUserAllContentsApi(@Field("data") data: String?): Call<app.content.ContentListingResponse>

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

    /** Sends a file's bytes to the upload [url] the server handed out for it. */
    @retrofit2.http.PUT
    fun uploadFilesMultipart(@retrofit2.http.Url url: String?, @retrofit2.http.Body body: okhttp3.RequestBody): Call<okhttp3.ResponseBody>

    /** Downloads the file at [fileUrl] (the mobile content assets). */
    @retrofit2.http.Streaming
    @GET
    fun downloadFileWithDynamicUrlSync(@retrofit2.http.Url fileUrl: String): Call<okhttp3.ResponseBody>

    /** Likes or unlikes a content; [data] (contentId, type, action) as one JSON object. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=ContentDataServer&action=likeContent&origin=mobile")
    fun likeContent(@Field("data") data: String?): Call<feedbackmodel.FeedbackStatusResponse>

    /** Bookmarks or unbookmarks a content; [params] (recordId, action) go in the query. */
    @POST("apex/DataServerRW?target=ToggleBookmarkDataServer&origin=mobile")
    fun bookmarkContent(@QueryMap params: Map<String, String>): Call<feedbackmodel.FeedbackStatusResponse>

    /** The processing status of a video entry (entryId, format, partnerId, ks). */
    @POST("v1/video/status")
    fun kalturaVideoStatus(@Body data: JsonObject): Observable<app.kaltura.KalturaStatus>

    /** A moderator approves or rejects a pending content. */
    @retrofit2.http.PUT("v1/content/sites/{siteId}/content/{contentId}/approval")
    fun approveRejectContent(@retrofit2.http.Path("siteId") siteId: String, @retrofit2.http.Path("contentId") contentId: String, @Body request: request.ApproveRejectRequest): Observable<FeedbackStatusResponse>

    /** The message sent with a must-read content (its "message" field). */
    @GET("v1/content/{contentId}/mustread/messages/{messageId}")
    fun getMustReadMessage(@retrofit2.http.Path("contentId") contentId: String, @retrofit2.http.Path("messageId") messageId: String): Observable<JsonObject>

    /** Marks a must-read content read by the user. */
    @POST("v1/content/{contentId}/mustread/read")
    fun markMustReadContent(@retrofit2.http.Path("contentId") contentId: String): Observable<FeedbackStatusResponse>

    /** The user's RSVP to an event ([params]: choice y/n/m and the note). */
    @POST("v1/content/events/{contentId}/rsvp")
    fun rsvpEventDetails(@retrofit2.http.Path("contentId") contentId: String, @Body params: Map<String, @JvmSuppressWildcards Any>): Observable<FeedbackStatusResponse>

    /** A content's moderation history ([data]: id and size as one JSON object); its "listOfItems" newest first. */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=AllContentDataServer&action=getModerationHistory&origin=mobile")
    fun getRejectedHistory(@Field("data") data: String): Observable<JsonObject>

    /** An event's attendees ([params]: size); its "listOfItems" and "totalRecords". */
    @POST("v1/content/events/{contentId}/attendees/list")
    fun getAttendingList(@retrofit2.http.Path("contentId") contentId: String, @Body params: Map<String, @JvmSuppressWildcards Any>): Observable<JsonObject>

    /** The user's read state of a must-read content ("isRead", "readAt"). */
    @GET("v1/content/{contentId}/mustread")
    fun getMustReadStatus(@retrofit2.http.Path("contentId") contentId: String): Observable<JsonObject>

    /** A content's detail (b2); [params] (contentId, siteId, isForContentApproval) go in the query. */
    @GET("v1/content/detail")
    fun getContentDetail(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<com.oblalin.aurora.commons.model.base.BaseResponse<JsonObject>>

    /** An album's images and videos (b2), as files; its "listOfItems". */
    @GET("v1/content/albums/{contentId}/media")
    fun getAlbumMedia(@retrofit2.http.Path("contentId") contentId: String): Call<JsonObject>

    /** A person's place in the org chart (b2): [request] names the person and whether parents and children come too. */
    @POST("v1/identity/people/org-chart")
    fun getOrgChartData(@Body request: OrgChartRequest): Call<Any>

    /** Sends the user's help feedback; [params] (feedbackMsg, helpTopics, pageUrl, pageTitle, emailProductResearch) as form fields. */
    @retrofit2.http.FormUrlEncoded
    @POST("apex/DataServerRW?target=HelpAndFeedbackDataServer&action=sendFeedback&origin=mobile")
    fun sendFeedback(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<FeedbackStatusResponse>

    /** The work e-mail check: the org's sign-in settings, encrypted in result.orgInfo. */
    @POST
    fun getOrgInfo(@Url url: String, @Body params: Map<String, String>, @retrofit2.http.Header("x-simpplr-auth-key") authKey: String): Call<sfmodels.OrgInfoResponse>

    /** Asks for a file's id and the URL to upload its bytes to; [params] (name, size, mime_type, ...) as the body. */
    @POST("v1/content/static/signedurl/upload")
    fun createFilePath(@Body params: java.util.WeakHashMap<String, String>): Call<app.upload.FileUploadResponse>

    /** Makes an uploaded file ([fileId]) the cover image of the person in [params] ("profileId"). */
    @retrofit2.http.PUT("v1/identity/people/cover/{fileId}")
    fun updateCoverImage(@retrofit2.http.Path("fileId") fileId: String, @Body params: java.util.HashMap<String, String>): Call<feedbackmodel.FeedbackStatusResponse>

    /** The people changed since the last poll; [data] (pollTimeStamp, offset) as one JSON object. */
    @FormUrlEncoded
    @POST("apex/DataServerRO?target=PeopleDataServer&action=getPeopleUpdates&origin=mobile")
    fun getPeopleUpdates(@Field("data") data: String?): Call<people.sync.SyncResponse>

    /** The video service's player for the signed-in user: its address (with the partner's query), session key and partner. */
    @GET("v1/video/token")
    fun getVideoToken(): Observable<app.video.KalturaSuccess>

    /** Likes or unlikes a b2 feed post (request.action "like" or "unlike"). */
    @POST("v1/feed/{postId}/like")
    fun likeUnlikeFeed(@retrofit2.http.Path("postId") postId: String, @Body request: OrgChartRequest): Call<FeedbackStatusResponse>
    /** Favourites or unfavourites a b2 feed post (request.id, action "favorite" or "unfavorite"). */
    @POST("v1/feed/favorite")
    fun favoriteFeed(@Body request: OrgChartRequest): Call<FeedbackStatusResponse>
    /** Deletes the signed-in user's b2 feed post. */
    @retrofit2.http.DELETE("v1/feed/{postId}")
    fun deleteFeed(@retrofit2.http.Path("postId") postId: String): Call<FeedbackStatusResponse>
    /** The people who liked a b2 feed post. */
    @GET("v1/feed/{postId}/likes")
    fun getFeedLikes(@retrofit2.http.Path("postId") postId: String): Call<com.oblalin.aurora.commons.model.base.BaseResponse<ArrayList<com.oblalin.aurora.commons.model.people.PeopleItem>>>

    /** The b1 site detail of [params]' siteId, with the user's role in it. */
    @POST("apex/dataserverrw?target=MobileSiteDataServer&action=getSiteDetailData&origin=mobile")
    fun getSiteDetailNewAPI(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<sitedetail.SiteDetailResponse>

    /** Tells the server that a content's inline video is ready; [data] (entryId, status) as one JSON object. */
    @FormUrlEncoded
    @POST("apex/DataServerRW?target=VideoDataServer&action=updateVideoStatus&origin=mobile")
    fun updateVideoStatus(@Field("data") data: String): Observable<feedbackmodel.FeedbackStatusResponse>
}
