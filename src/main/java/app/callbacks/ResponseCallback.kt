/*
 * A single Retrofit callback that dispatches on the integer callbackType. Both onFailure and
 * onResponse switch on that type and cast owner, extra and liveData to the shapes that type needs.
 * Most types turn the HTTP outcome into an ApiResult or ZeusApiResult, wrapping a success, error
 * or failure, and post it with setValue on a MutableLiveData, so those callbacks must run on the
 * main thread. The other types act on their owner directly. Type 0 writes sync flags into
 * SessionManager and may open MaintenanceModeActivity. Type 2 rebuilds the FeedLoader's
 * feedResult, type 3 publishes user info and then starts three more requests, type 9 updates a
 * ShareCampaignActivity, and the default type starts a file upload. The only state involved is in
 * the objects passed in and in singletons such as SessionManager, EventLogger and UploadTracker.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import session.SessionManager
import app.actions.ActionResponse
import app.analytics.AnalyticsManager2
import app.api.ContentRepository as SyncServerOperation
import app.application.BaseApplication
import app.campaign.SharedNetworksResponse
import app.config.AppConfig
import app.cropper.FileUploadCallback
import app.events.EventBus
import app.feed.AppUtils
import app.feed.Section
import feedbackmodel.FeedbackStatusResponse
import app.helpers.AppUtils as HelperUtils
import data.loaders.FeedLoader
import app.util2.LocaleHelper
import app.logging.EventLogger
import mapper.ResponseMapper
import app.posting.PostResponse
import feedbackmodel.FeedbackStatusResponse as GenericResponse
import database.DatabaseHolder
import app.result.ApiError
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import app.session.SessionPrefs
import app.settings.SettingsStore
import app.share.ShareResponse
import app.sharing.WrapperResponse
import app.startup.AppActionTask
import feedbackmodel.FeedbackStatusResponse as StatusResponse
import app.sync.SyncCompletedEvent
import app.syncserver.SyncResponse
import app.ui.UploadTracker
import app.upload.FileUploadResponse
import app.userdata.ApiResponseCallback
import app.userdata.UserInfoLoader
import app.userinfo.UserInfoWrapper
import app.zeus.loaders.ZeusFeedLoader
import app.zeus.request.FeedRequestParams
import app.zeus.result.ZeusApiError
import app.zeus.result.ZeusApiFailure
import app.zeus.result.ZeusApiResult
import app.zeus.result.ZeusApiSuccess
import feedbackmodel.FeedbackStatusResponse as ZeusStatusResponse
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.model.feed.FeedListResponse
import com.oblalin.aurora.sfcore.model.feed.FeedResult
import com.oblalin.aurora.sfcore.modelnew.home.HomeUserInfoResponse
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import com.oblalin.aurora.zeus.model.feed.FeedPostRequest as ZeusFeedItem
import com.oblalin.aurora.zeus.model.feed.ZeusFeedListResponse
import com.oblalin.aurora.zeus.model.feed.ZeusFeedResult
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.zeus.views.cropper.CropImageActivity
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.v
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The four untyped fields mean something different for each callbackType, and every branch casts
 * them with `as`. A callback built with the wrong shapes therefore fails with a ClassCastException
 * only when the call completes. Type 0 expects owner SyncServerOperation, extra Context? and
 * liveData Handler?. Type 2 expects owner FeedLoader and extra a Map. Type 3 expects owner
 * UserInfoLoader, extra Ref.ObjectRef and liveData WeakHashMap. Type 9 expects owner
 * ShareCampaignActivity, extra a List<String> of network codes and liveData Intent?. Types 10 and
 * 11 expect extra FeedRequestParams. Any unlisted value expects owner CropImageActivity, extra the
 * File and liveData the MIME type String. The remaining types expect a MutableLiveData in liveData.
 */
class ResponseCallback(val callbackType: Int, val owner: Any?, val extra: Any?, val liveData: Any?) : Callback<Any> {

    /**
     * Reorders its arguments into the primary constructor and always passes null for extra. Use it
     * only with types whose branches either do not read extra or cast it to a nullable type, such
     * as 1, 5, 8 or 12. A type that casts extra to a non-null Map or FeedRequestParams needs the
     * primary constructor.
     */
    constructor(owner: Any?, liveData: MutableLiveData<*>?, callbackType: Int) : this(callbackType, owner, null, liveData)
    /**
     * Always builds a type 3 callback: the loader becomes owner, the ObjectRef becomes extra and
     * the WeakHashMap becomes liveData, which matches the casts in the type 3 branches.
     */
    constructor(ref: Ref.ObjectRef<Any?>?, map: WeakHashMap<String, String>?, userInfolaoder: UserInfoLoader?) : this(3, userInfolaoder, ref, map)

    /**
     * Retrofit calls this when no usable HTTP response exists, for example on a network or
     * conversion error. HTTP error codes go to onResponse instead. Each branch reports the failure
     * through the same channel its onResponse branch uses, so an observer sees either kind of
     * outcome in one place.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (callbackType) {

            // A failed sync only prints the trace. It posts nothing and changes no session flag,
            // so the values from the last successful sync stay in SessionManager.
            0 -> t.printStackTrace()

            1 -> {
                // Types 1 and 8 attach the original request params to the failure, so the observer
                // can tell which action failed.
                val apiFailure = ApiFailure<ActionResponse>(t)
                apiFailure.requestParams = extra as Map<String?, Any?>?
                (liveData as MutableLiveData<Any?>).setValue(ApiResult<ActionResponse>(apiFailure))
                t.printStackTrace()
            }

            2 -> {
                (liveData as MutableLiveData<Any?>).setValue(ApiResult<FeedResult>(
                        ApiFailure<FeedResult>(ResponseMapper.mapError(t))))
                t.printStackTrace()
            }

            3 -> {
                // Type 3 has no LiveData. It reports the failure by queuing a HomeUserInfoResponse
                // with status "error" on the loader. Because of the safe call, nothing is queued
                // when queuedResult is null.
                val userInfoResponseOrch = HomeUserInfoResponse()
                userInfoResponseOrch.setStatus("error")
                userInfoResponseOrch.setThrowable(ResponseMapper.mapError(t))
                (owner as UserInfoLoader).queuedResult?.enqueueValue(userInfoResponseOrch)
            }

            4 -> {
                // No response exists here, so the REQUEST-ID is read from the outgoing request
                // header. Together with textBody it lets the observer match the failure to the
                // pending post.
                val request = call.request().header("REQUEST-ID")
                val textBody = (extra as Map<String?, Any?>)["textBody"]
                val requestDesc: HashMap<String, Any?> = HashMap()
                requestDesc["requestId"] = request
                requestDesc["textBody"] = textBody

                val apiFailure = ApiFailure<GenericResponse>(t)
                apiFailure.requestParams = requestDesc
                (liveData as MutableLiveData<Any?>).setValue(ApiResult<GenericResponse>(apiFailure))
                t.printStackTrace()
            }

            5 -> {
                (liveData as MutableLiveData<Any?>).setValue(ApiResult<StatusResponse>(
                        ApiFailure<StatusResponse>(t)))
                t.printStackTrace()
            }

            6 -> {
                val request = call.request().header("REQUEST-ID")
                val params = extra as Map<String?, Any?>
                // Builds a FeedItem marked "failed" that carries the listing type, content and
                // group ids and the body text, and passes it to EventLogger. The REQUEST-ID header
                // must hold an integer for Integer.parseInt.
                val shareRequestIntermediate = FeedItem()
                shareRequestIntermediate.setResponse("failed")
                shareRequestIntermediate.setFeedListingTypes(params["feedlistingtype"] as Section?)
                shareRequestIntermediate.setResult(null)
                shareRequestIntermediate.setContentId(params["contentId"] as String?)
                shareRequestIntermediate.setChattergroupSiteId(params["chattergroupSiteId"] as String?)
                shareRequestIntermediate.setBody(params["textBodyString"] as String?)
                shareRequestIntermediate.setRequestId(Integer.parseInt(request))
                EventLogger.instance()!!.log(shareRequestIntermediate)

                (liveData as MutableLiveData<Any?>).setValue(ApiResult<WrapperResponse>(
                        ApiFailure<WrapperResponse>(t)))
                // The non-null Boolean cast requires params to hold isComingFromShareExtension.
                // Only shares that came from the share extension send the ShareFailure analytics
                // event.
                val shareFromShareExtension: Boolean = params["isComingFromShareExtension"] as Boolean
                if (shareFromShareExtension) {
                    AnalyticsManager2.getInstance()
                    AnalyticsManager2.trackEvent("ShareFailure")
                }
                t.printStackTrace()
            }

            7 -> {
                val request = call.request().header("REQUEST-ID")
                val textBody = (extra as Map<String?, Any?>)["textBody"]
                val requestDesc: HashMap<String, Any?> = HashMap()
                requestDesc["requestId"] = request
                requestDesc["textBody"] = textBody

                val apiFailure = ApiFailure<PostResponse>(t)
                apiFailure.requestParams = requestDesc
                (liveData as MutableLiveData<Any?>).setValue(ApiResult<PostResponse>(apiFailure))
                t.printStackTrace()
            }

            8 -> {
                val apiFailure = ApiFailure<ActionResponse>(t)
                apiFailure.requestParams = extra as Map<String?, Any?>?
                (liveData as MutableLiveData<Any?>).setValue(ApiResult<ActionResponse>(apiFailure))
                t.printStackTrace()
            }

            9 -> {
                // For a failure, the else-if chain flags only the first network code it finds, in
                // the order tw, ln, fb. For example, ["ln", "fb"] marks only LinkedIn as failed.
                // The type 9 branch of onResponse instead flags every listed network.
                val urls = extra as List<String>
                t.printStackTrace()
                if (urls.contains("tw")) {
                    (owner as ShareCampaignActivity).isTwitterFailed = true
                } else if (urls.contains("ln")) {
                    (owner as ShareCampaignActivity).isLinkedInFailed = true
                } else if (urls.contains("fb")) {
                    (owner as ShareCampaignActivity).isFacebookFailed = true
                }
                // Whichever network failed, the progress view is hidden and the intent held in
                // liveData, which may be null, is passed to handleShareIntent. The activity can
                // then continue with the next share step.
                val activity = owner as ShareCampaignActivity
                val progressView = activity.shareProgressView
                if (progressView != null) {
                    progressView.visibility = View.GONE
                }
                ShareCampaignActivity.handleShareIntent(activity, liveData as Intent?)
            }

            10 -> {
                (liveData as MutableLiveData<Any?>).setValue(ZeusApiResult<ZeusFeedResult>(
                        ZeusApiFailure<ZeusFeedResult>(ResponseMapper.mapError(t))))
                t.printStackTrace()
            }

            11 -> {
                val request = call.request().header("REQUEST-ID")
                val requestDesc: HashMap<String, Any?> = HashMap()
                requestDesc["requestId"] = request
                // Type 11 takes its textBody from the query string q of FeedRequestParams rather
                // than from a Map.
                requestDesc["textBody"] = (extra as FeedRequestParams).q

                val apiFailure = ZeusApiFailure<ZeusStatusResponse>(t)
                apiFailure.requestParams = requestDesc
                (liveData as MutableLiveData<Any?>).setValue(ZeusApiResult<ZeusStatusResponse>(apiFailure))
                t.printStackTrace()
            }

            12 -> {
                (liveData as MutableLiveData<Any?>).setValue(ZeusApiResult<FeedbackStatusResponse>(
                        ZeusApiFailure<FeedbackStatusResponse>(t)))
                t.printStackTrace()
            }

            13 -> {
                // Type 13 builds the same requestId and textBody description as types 4 and 7, but
                // wraps it in the Zeus result classes.
                val request = call.request().header("REQUEST-ID")
                val textBody = (extra as Map<String?, Any?>)["textBody"]
                val requestDesc: HashMap<String, Any?> = HashMap()
                requestDesc["requestId"] = request
                requestDesc["textBody"] = textBody

                val apiFailure = ZeusApiFailure<ShareResponse>(t)
                apiFailure.requestParams = requestDesc
                (liveData as MutableLiveData<Any?>).setValue(ZeusApiResult<ShareResponse>(apiFailure))
                t.printStackTrace()
            }

            else -> {
                // Every callbackType not matched above is treated as the upload step of
                // CropImageActivity, so on failure that activity shows its upload error.
                t.printStackTrace()
                CropImageActivity.showUploadError(owner as CropImageActivity)
            }
        }

    }


    /**
     * Retrofit calls this for every HTTP response, error codes included. Many branches post null
     * to their LiveData when the body or its status is missing, so observers must accept a null
     * value as well as success and error results.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        when (callbackType) {

            // Sync server response: stores session flags and routes to maintenance screens
            0 -> {
                // A sync counts as successful only with a 2xx code, a non-null result, no error
                // body and a status that is not "error". Any other response falls through to the
                // 500 check below.
                if (response != null && response.isSuccessful) {
                    val syncResponse = response.body() as SyncResponse
                    if (syncResponse.result != null && response.errorBody() == null && !syncResponse.status.equals("error", ignoreCase = true)) {
                        val syncResult = syncResponse.result
                        SessionManager.instance()
                        // Each SessionManager setter is a static call preceded by
                        // SessionManager.instance(). The package version is stored before
                        // owner.applyResult runs, and the role flags and notification count after
                        // it.
                        SessionManager.setPackageVersion(syncResult.packageVersion)
                        (owner as SyncServerOperation).applyResult(syncResult)
                        SessionManager.instance()
                        SessionManager.setAppManager(syncResult.isAppManager)
                        SessionManager.instance()
                        SessionManager.setSysAdmin(syncResult.isSysAdmin)
                        SessionManager.instance()
                        SessionManager.setUnlistedManager(syncResult.isUnlistedManager)
                        SessionManager.instance()
                        SessionManager.setNotificationCount(syncResult.notificationCount)
                        // AppConfig always takes a non-empty KB name, while the database copy is
                        // written only for a logged-in user, as the comment below states.
                        if (AppUtils.hasValue(syncResult.confluenceCustomKBName)) {
                            SessionManager.instance()
                            val kbName = syncResult.confluenceCustomKBName
                            AppConfig.confluenceCustomKBName = kbName
                            // The KB name always updates AppConfig, but it reaches the stored settings
                            // only while a user is logged in.
                            if (SessionManager.isUserLoggedIn()) {
                                DatabaseHolder.getDatabase().putString("confluenceCustomKBName", kbName)
                            }
                        }
                        // extra is the optional Context. When it is present, a SyncCompletedEvent
                        // with synced set to true is pushed onto the EventBus subject. The cast
                        // and onNext are wrapped in a try so that an exception there is logged and
                        // the locale and maintenance checks below still run.
                        val context = extra as Context?
                        if (context != null) {
                            val syncEvent = SyncCompletedEvent()
                            syncEvent.synced = true
                            val eventBus = EventBus.getInstance()
                            try {
                                (eventBus.subject as PublishSubject<Any>).onNext(syncEvent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                v.G(e)
                            }
                        }
                        // The locale changes only for a non-empty languageLocaleKey. context may
                        // still be null at this point and is passed to LocaleHelper as it is.
                        if (syncResult.languageLocaleKey != null && syncResult.languageLocaleKey != "") {
                            LocaleHelper.setLocale(context, syncResult.languageLocaleKey)
                        }
                        SessionManager.instance()
                        // Without a Context, the application instance starts the activity.
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK, so that flag is added only in this case and 0
                        // otherwise.
                        val launchContext: Context = context ?: BaseApplication.instance
                        val launchFlags = if (context == null) Intent.FLAG_ACTIVITY_NEW_TASK else 0
                        // Three checks run in priority order: maintenance mode, then segmentation
                        // in progress, then segment failed. The first one that holds opens
                        // MaintenanceModeActivity with its own boolean extra and "comingfrom" set
                        // to "syncserver", and the method returns.
                        if (SessionManager.isMaintenanceModeEnabled()) {
                            val intent = Intent(launchContext, MaintenanceModeActivity::class.java)
                            SessionManager.instance()
                            launchContext.startActivity(intent.addFlags(launchFlags).putExtra("comingforMaintainance", SessionManager.isMaintenanceModeEnabled())
                                    .putExtra("comingfrom", "syncserver"))
                            return
                        }
                        SessionManager.instance()
                        if (SessionManager.isSegmentationInProgress()) {
                            val intent = Intent(launchContext, MaintenanceModeActivity::class.java)
                            SessionManager.instance()
                            launchContext.startActivity(intent.addFlags(launchFlags).putExtra("issegmentationInProgress", SessionManager.isSegmentationInProgress())
                                    .putExtra("comingfrom", "syncserver"))
                            return
                        }
                        SessionManager.instance()
                        // For a failed segment, a non-empty segment id returns without opening any
                        // screen. Only an empty segment id reaches the MaintenanceModeActivity
                        // launch.
                        if (SessionManager.isSegmentFailed()) {
                            SessionManager.instance()
                            if (!SessionManager.getSegmentId().isEmpty()) {
                                SessionManager.instance()
                                if (SessionManager.getSegmentId() != null) {
                                    return
                                }
                            }
                            val intent = Intent(launchContext, MaintenanceModeActivity::class.java)
                            SessionManager.instance()
                            launchContext.startActivity(intent.addFlags(launchFlags).putExtra("segmentFailed", SessionManager.isSegmentFailed())
                                    .putExtra("comingfrom", "syncserver"))
                        }
                        // This return makes a successful sync skip the HTTP 500 handling below,
                        // whether or not a maintenance screen was opened.
                        return
                    }
                }
                // Only an HTTP 500 triggers this path. It clears every pending callback and
                // message on the Handler passed as liveData, then posts AppActionTask(6) to the
                // main looper, and logs under the tag "Logout". Other failed responses do nothing.
                if (response.code() == 500) {
                    val handler = liveData as Handler?
                    handler?.removeCallbacksAndMessages(null)
                    val mainLooper = Looper.getMainLooper()
                    Handler(mainLooper).post(AppActionTask(6))
                    v.E("Logout", "SyncServeroperation when responsecode 500")
                }
            }

            1 -> {
                // A null body or a null status leaves actionResult null, and null is posted.
                // Otherwise the status decides between ApiSuccess and ApiError with the server
                // message, and both carry extra as requestParams.
                var actionResult: ApiResult<ActionResponse>? = null
                if (response != null) {
                    val actionResponse = response.body() as ActionResponse?
                    if (actionResponse != null) {
                        if (actionResponse.status != null) {
                            if (!actionResponse.status.equals("error", ignoreCase = true)) {
                                val apiSuccess = ApiSuccess<ActionResponse>()
                                apiSuccess.body = actionResponse
                                apiSuccess.requestParams = extra as Map<String?, Any?>?
                                actionResult = ApiResult(apiSuccess)
                            } else {
                                val apiError = ApiError<ActionResponse>()
                                apiError.message = actionResponse.message
                                apiError.requestParams = extra as Map<String?, Any?>?
                                actionResult = ApiResult(apiError)
                            }
                        }
                    }
                }
                (liveData as MutableLiveData<Any?>).setValue(actionResult)
            }

            2 -> {
                val isAllTab: Boolean
                val params = extra as Map<String?, Any?>
                // isAllTab is true only when the key is present and its value is true. When the
                // key is present, its value must be a non-null Boolean because of the cast.
                isAllTab = params.containsKey("is_all_tab") && params["is_all_tab"] as Boolean
                // With a non-null body the feed is rebuilt below. A missing body, including most
                // HTTP errors, posts an ApiFailure built by ResponseMapper.errorFromResponse.
                if (response != null && response.body() != null) {
                    val feedListResponse = response.body() as FeedListResponse
                    var feedList: ApiResult<FeedResult>? = null
                    if (feedListResponse.result != null && feedListResponse.result.listOfItems != null) {
                        val feedResultApiSuccess = ApiSuccess<FeedResult>()
                        feedResultApiSuccess.nextPageToken = feedListResponse.result.nextPageToken
                        // The owner's feedResult is replaced by a new FeedResult on every
                        // response. After this branch it therefore holds only this page's filtered
                        // items and not earlier pages.
                        val feedLoaderObject: FeedLoader = owner as FeedLoader
                        val feedResultLocal = feedListResponse.result
                        val feedComingFrom = params["feedComingFrom"] as Section?

                        feedLoaderObject.feedResult = FeedResult()
                        // The total, question and post counts are copied only when the server sent
                        // them. Otherwise the new FeedResult keeps its own defaults.
                        if (feedResultLocal.total != null) {
                            feedLoaderObject.feedResult.total = feedResultLocal.total
                        }
                        if (feedResultLocal.questionCount != null) {
                            feedLoaderObject.feedResult.questionCount = feedResultLocal.questionCount
                        }
                        if (feedResultLocal.postCount != null) {
                            feedLoaderObject.feedResult.postCount = feedResultLocal.postCount
                        }

                        // These four maps are keyed by feed item id and filled during the loop.
                        // They hold non-recognition ids for recognition posts, objectIds for
                        // RECOGNITION or AWARD and for NOMINATION subtypes, and questionIds. All
                        // four are attached to feedResult after the loop, even when they are
                        // empty.
                        val recognitionIds = HashMap<String, String>()
                        val draleLorIds = HashMap<String, String>()
                        val recoginitionNominationIds = HashMap<String, String>()
                        val feedCommentIds = HashMap<String, String>()


                        if (feedResultLocal.listOfItems.size > 0) {
                            for (index in feedResultLocal.listOfItems.indices) {
                                val feedItemPostType = (feedResultLocal.listOfItems[index] as FeedItem).postType
                                SessionManager.instance()
                                // The recognition flag depends on startCount. With 1, it is the
                                // SessionManager value unless the pref
                                // isRecognitionUserReadyAvailable is true, in which case
                                // SessionPrefs.isRecognitionUserReady() is used. With 2, it is
                                // SessionPrefs.isRecognitionUserReady(). With any other value it
                                // is false.
                                var feedListingPostTypeOrg = SessionManager.isRecognitionEnabled()
                                val appMode = BaseApplication.instance.startCount
                                if (appMode != 1) {
                                    feedListingPostTypeOrg = if (appMode != 2) false else SessionPrefs.isRecognitionUserReady()
                                } else if (SessionPrefs.prefs.getBoolean("isRecognitionUserReadyAvailable", false)) {
                                    feedListingPostTypeOrg = SessionPrefs.isRecognitionUserReady()
                                }
                                val listingPostType = ArrayList<String>()


                                // The allowed post types also depend on startCount. With 1, they
                                // are eight base types, plus recognition when the flag is on, plus
                                // question only on the all tab. With 2, they are the same base
                                // types plus social_campaign and optional recognition, and
                                // question is never allowed. With any other value the list stays
                                // empty and every item is dropped.
                                when (BaseApplication.instance.startCount) {
                                    1 -> {
                                        listingPostType.add("groupedtimelines")
                                        listingPostType.add("post")
                                        listingPostType.add("content")
                                        listingPostType.add("timeline")
                                        listingPostType.add("campaign")
                                        listingPostType.add("link")
                                        listingPostType.add("poll")
                                        listingPostType.add("file")
                                        if (feedListingPostTypeOrg) {
                                            listingPostType.add("recognition")
                                        }
                                        if (isAllTab) {
                                            listingPostType.add("question")
                                        }
                                    }
                                    2 -> {
                                        listingPostType.add("groupedtimelines")
                                        listingPostType.add("post")
                                        listingPostType.add("content")
                                        listingPostType.add("timeline")
                                        listingPostType.add("campaign")
                                        listingPostType.add("link")
                                        listingPostType.add("poll")
                                        listingPostType.add("file")
                                        listingPostType.add("social_campaign")
                                        if (feedListingPostTypeOrg) {
                                            listingPostType.add("recognition")
                                        }
                                    }

                                }

                                // postType must be non-null. It is lowercased with Locale.ROOT
                                // before the lookup. An item whose type is not allowed is skipped
                                // entirely: it is neither added to the feed nor recorded in any id
                                // map.
                                if (listingPostType.contains(feedItemPostType!!.lowercase(Locale.ROOT))) {
                                    // For recognition posts the awardee list is normalized so that
                                    // the logged-in user comes first, and the post is then
                                    // classified by subType into one of the three recognition
                                    // maps.
                                    if ((feedResultLocal.listOfItems[index] as FeedItem).postType.equals("recognition", ignoreCase = true)) {
                                        val feedItemTempObj: FeedItem = feedResultLocal.listOfItems[index] as FeedItem
                                        val recognizedTo = (feedResultLocal.listOfItems[index] as FeedItem).recognitionAwardedTo
                                        val peopleTempList = ArrayList<RecognitionAwardedTo>()
                                        var peopleSelfTempObject: RecognitionAwardedTo? = null
                                        // peopleOriginalList starts as the new temporary list. So
                                        // when recognitionAwardedTo is null, the item gets an
                                        // empty list rather than null.
                                        var peopleOriginalList: ArrayList<RecognitionAwardedTo>? = peopleTempList

                                        if (recognizedTo != null) {
                                            var loggedUserInAwardedToList = false
                                            // Only index 0 can set the flag, because the condition
                                            // tests peopleIndex == 0. A user who appears later in
                                            // the list leaves the flag false and gets reordered
                                            // below.
                                            for (peopleIndex in recognizedTo.indices) {
                                                //Breaks the loop if its recognition self as logged in user is first member in recognized to list .
                                                if (peopleIndex == 0 && recognizedTo[peopleIndex].sfUserId.equals(SessionManager.getUserId())) {
                                                    loggedUserInAwardedToList = true
                                                    break
                                                }
                                            }

                                            // When the user is first, the server list is kept as
                                            // it is. Otherwise every other awardee is copied in
                                            // order and the user is inserted at the front. For
                                            // example, [A, Me, B] becomes [Me, A, B]. If the user
                                            // appears twice, only the last match is kept.
                                            for (peopleIndex in recognizedTo.indices) {
                                                //if its a recognition self , put awarded to list as it is
                                                if (loggedUserInAwardedToList) {
                                                    peopleOriginalList = recognizedTo
                                                    break
                                                } else {
                                                    //get the logged in user in reognized to list
                                                    if (recognizedTo[peopleIndex].sfUserId.equals(SessionManager.getUserId())) {
                                                        peopleSelfTempObject = recognizedTo[peopleIndex]
                                                    } else {
                                                        peopleTempList.add(recognizedTo!![peopleIndex])
                                                    }
                                                }
                                            }

                                            if (peopleSelfTempObject != null) {
                                                //adding self user as first member and rest on later to final list
                                                peopleTempList.add(0, peopleSelfTempObject)
                                            }
                                        }

                                        //Setting above normalized recognized to list to the item
                                        feedItemTempObj.recognitionAwardedTo = peopleOriginalList

                                        // RECOGNITION and AWARD subtypes map the item id to its
                                        // objectId in draleLorIds, and NOMINATION maps it in the
                                        // nomination map. Any other or empty subType maps the item
                                        // id to the id of its originalPost, or to its own id when
                                        // there is no originalPost.
                                        val feedSugType = (feedResultLocal.listOfItems[index] as FeedItem).subType
                                        if (HelperUtils.isValidString(feedSugType) && (feedSugType.equals("RECOGNITION", ignoreCase = true) || feedSugType.equals("AWARD", ignoreCase = true))) {
                                            val contentId = (feedResultLocal.listOfItems[index] as FeedItem).id
                                            val recognitionId = (feedResultLocal.listOfItems[index] as FeedItem).objectId
                                            draleLorIds[contentId] = recognitionId
                                        } else if (HelperUtils.isValidString(feedSugType) && feedSugType.equals("NOMINATION", ignoreCase = true)) {
                                            val contentId = (feedResultLocal.listOfItems[index] as FeedItem).id
                                            val nominationId = (feedResultLocal.listOfItems[index] as FeedItem).objectId
                                            recoginitionNominationIds[contentId] = nominationId

                                        } else {
                                            var id = if ((feedResultLocal.listOfItems[index] as FeedItem).originalPost != null) {
                                                (feedResultLocal.listOfItems[index] as FeedItem).originalPost.id
                                            } else {
                                                (feedResultLocal.listOfItems[index] as FeedItem).id
                                            }
                                            recognitionIds[(feedResultLocal.listOfItems[index] as FeedItem).id] = id
                                        }
                                    }
                                    // This check runs for every allowed item, separately from the
                                    // recognition handling. Questions record their feed id against
                                    // their questionId.
                                    if ((feedResultLocal.listOfItems[index] as FeedItem).postType.equals("question", ignoreCase = true)) {
                                        val questionId = (feedResultLocal.listOfItems[index] as FeedItem).id
                                        val questionObjectId = (feedResultLocal.listOfItems[index] as FeedItem).questionId
                                        feedCommentIds[questionId] = questionObjectId
                                    }
                                    // Content items are followed by up to three of their posts with distinct authors
                                    if ((feedResultLocal.listOfItems[index] as FeedItem).postType.equals("content", ignoreCase = true) && feedComingFrom !== Section.CONTENT) {

                                        // The content item is appended first. currentPostListSize
                                        // is the list size right after that append, so
                                        // currentPostListSize - 1 is the content item's own index,
                                        // and the authors are set there after its posts are
                                        // appended.
                                        val currentPostListSize: Int
                                        if (feedLoaderObject.feedResult.listOfItems != null) {
                                            feedLoaderObject.feedResult.listOfItems.add(feedResultLocal.listOfItems[index] as FeedItem)
                                            currentPostListSize = feedLoaderObject.feedResult.listOfItems.size
                                        } else {
                                            val feedItemList = ArrayList<FeedItem>()
                                            feedItemList.add(feedResultLocal.listOfItems[index] as FeedItem)

                                            feedLoaderObject.feedResult.listOfItems = feedItemList
                                            currentPostListSize = feedLoaderObject.feedResult.listOfItems.size
                                        }

                                        if ((feedResultLocal.listOfItems[index] as FeedItem).listOfPost.size > 0) {

                                            val authoredByList = ArrayList<AuthoredBy>()

                                            // Each nested post is relabelled "contentItem" and
                                            // appended right after its content item, unless its
                                            // author's userId already appears in authoredByList,
                                            // compared without case. A post whose author or userId
                                            // is null never matches, so it is always added.
                                            for (postIndex in 0 until (feedResultLocal.listOfItems[index] as FeedItem).listOfPost.size) {
                                                var isCurrentMentionRepetitive = false
                                                val contentPostItem: FeedItem = ((feedResultLocal.listOfItems[index] as FeedItem).listOfPost.get(postIndex) as FeedItem)
                                                contentPostItem.postType = "contentItem"

                                                if (authoredByList.size > 0) {
                                                    for (i in authoredByList.indices) {
                                                        if (authoredByList[i]?.userId != null && contentPostItem.authoredBy != null && contentPostItem.authoredBy.userId != null) {
                                                            if (authoredByList[i].userId.equals(contentPostItem.authoredBy.userId, ignoreCase = true)) {
                                                                isCurrentMentionRepetitive = true
                                                                break
                                                            }
                                                        }
                                                    }
                                                    if (isCurrentMentionRepetitive == false) {
                                                        authoredByList.add(contentPostItem.authoredBy)
                                                        feedLoaderObject.feedResult.getListOfItems().add(contentPostItem)
                                                    }
                                                } else {
                                                    authoredByList.add(contentPostItem.authoredBy)
                                                    feedLoaderObject.feedResult.getListOfItems().add(contentPostItem)
                                                }


                                                // The loop stops once three authors have been
                                                // collected. For example, posts by A, A, B, C and D
                                                // add the posts of A, B and C, and D is never
                                                // examined.
                                                if (authoredByList.size > 2) {
                                                    break
                                                }
                                            }
                                            (feedLoaderObject.feedResult.listOfItems[currentPostListSize - 1] as FeedItem).postedOn.setListOfAutherCommented(authoredByList)
                                        }
                                    } else {
                                        // All other allowed items, and content items when the feed
                                        // comes from Section.CONTENT, are appended as they are,
                                        // without their nested posts.
                                        if (feedLoaderObject.feedResult.listOfItems != null) {
                                            feedLoaderObject.feedResult.listOfItems.add(feedResultLocal.listOfItems[index] as FeedItem)
                                        } else {
                                            val feedItemList = ArrayList<FeedItem>()
                                            feedItemList.add(feedResultLocal.listOfItems[index] as FeedItem)

                                            feedLoaderObject.feedResult.listOfItems = feedItemList
                                        }
                                    }
                                }
                            }
                        }

                        feedLoaderObject.feedResult.setRecognitionIds(recognitionIds)
                        feedLoaderObject.feedResult.setDraleLorIds(draleLorIds)
                        feedLoaderObject.feedResult.setDraleLorNominationIds(recoginitionNominationIds)
                        feedLoaderObject.feedResult.setQuestionIds(feedCommentIds)

                        // The page token is copied unchanged from the server result.
                        feedResultApiSuccess.body = feedLoaderObject.feedResult
                        feedList = ApiResult(feedResultApiSuccess)
                    } else if (feedListResponse.result?.listOfItems == null) {
                        val feedApiError = feedListResponse.message
                        val errorRest = ApiError<FeedResult>()
                        if (feedApiError == "Feed is disabled") {
                            errorRest.message = BaseApplication.instance.getString(R.string.error_feed_disabled_title)
                            feedList = ApiResult(errorRest)
                        } else if (feedApiError == "403") {
                            errorRest.message = BaseApplication.instance.getString(R.string.error_403)
                            feedList = ApiResult(errorRest)
                        }
                    }

                    (liveData as MutableLiveData<Any?>).setValue(feedList)

                } else {
                    (liveData as MutableLiveData<Any?>).setValue(ApiResult<FeedResult>(
                            ApiFailure<FeedResult>(ResponseMapper.errorFromResponse(response))))
                }
            }

            // User info: publishes the user, then requests org chart, endorsements and contents
            3 -> {
                // The raw body is stored in the caller's ObjectRef before any check, so the caller
                // can see it even for an error status.
                val ref = extra as Ref.ObjectRef<Any?>
                ref.element = response.body()
                // A non-2xx response or one with an error body queues nothing at all. Only a
                // parsed body with status "error" queues the error response below.
                if (response.isSuccessful && response.errorBody() == null) {
                    val userInfoResponse = response.body() as UserInfoWrapper?

                    if (userInfoResponse != null && userInfoResponse.status != "error") {
                        // Missing ids become empty strings, which are then sent in every follow-up
                        // request.
                        val peopleId = userInfoResponse.result?.peopleId ?: ""
                        val sfUserId = userInfoResponse.result?.sfUserId ?: ""
                        val paramsUserEduEndorsement = liveData as WeakHashMap<String, String>
                        paramsUserEduEndorsement["peopleId"] = peopleId
                        paramsUserEduEndorsement["sfUserId"] = sfUserId

                        // The user info is queued first with the forGetUserApi flag. The org
                        // chart, endorsement and content requests then each get their own
                        // HomeUserInfoResponse, flagged by API and carrying the same wrapper.
                        // Their ApiResponseCallback types are 1, 0 and 2. The responses can arrive
                        // in any order, and the flags let the loader tell them apart.
                        val userInfoResponseLocal = HomeUserInfoResponse()
                        userInfoResponseLocal.setUserInfoResult(ref.element as UserInfoWrapper?)
                        userInfoResponseLocal.setForGetUserApi(true)
                        val userInfoLoader = owner as UserInfoLoader
                        userInfoLoader.queuedResult?.enqueueValue(userInfoResponseLocal)

                        //Orgchart . get Apis
                        val userInfoWrapperOrchart = ref.element as UserInfoWrapper?
                        val paramsOrgChart = WeakHashMap<String, Any>()
                        // The org chart request asks for the person's parent and children but not
                        // the grandparent. It is serialized to JSON with AppUtils.toJson.
                        paramsOrgChart["includeChildren"] = true
                        paramsOrgChart["includeGrandparent"] = false
                        paramsOrgChart["peopleId"] = peopleId
                        paramsOrgChart["includeParent"] = true

                        val userInfoResponseOrch = HomeUserInfoResponse()
                        userInfoResponseOrch.setOrgCharApi(true)
                        userInfoResponseOrch.setUserInfoResult(userInfoWrapperOrchart)
                        (userInfoLoader.restApi.getPeopleOrgChart(AppUtils.toJson(paramsOrgChart)) as Call<Any>).enqueue(ApiResponseCallback(userInfoResponseOrch, userInfoLoader, 1))


                        //Endorsement  Apis
                        val userEndorsementWrapper = ref.element as UserInfoWrapper?

                        val userInfoResponse1 = HomeUserInfoResponse()
                        // The endorsement request uses the caller's map directly, which by now
                        // holds peopleId and sfUserId. The caller's map is therefore changed by
                        // this call.
                        userInfoResponse1.setEndorsementApi(true)
                        userInfoResponse1.setUserInfoResult(userEndorsementWrapper)
                        (userInfoLoader.restApi.getUserEndorsmentsApi(paramsUserEduEndorsement) as Call<Any>).enqueue(ApiResponseCallback(userInfoResponse1, userInfoLoader, 0))

                        //content APIS
                        val userContentWrapper = ref.element as UserInfoWrapper?

                        val userInfoResponseContents = HomeUserInfoResponse()
                        userInfoResponseContents.setPublishContentApi(true)
                        userInfoResponseContents.setUserInfoResult(userContentWrapper)

                        // The content request asks for up to 16 items that this person published
                        // as author, newest first, with the total count.
                        val contentLoadParameters = WeakHashMap<String, Any>()
                        contentLoadParameters["includeTotal"] = true
                        contentLoadParameters["peopleId"] = peopleId
                        contentLoadParameters["sortBy"] = "publishedNewest"
                        contentLoadParameters["filter"] = "author"
                        contentLoadParameters["status"] = "published"
                        contentLoadParameters["size"] = 16

                        (userInfoLoader.restApi.getUserAllContentsApi(AppUtils.toJson(contentLoadParameters)) as Call<Any>).enqueue(ApiResponseCallback(userInfoResponseContents, userInfoLoader, 2))


                    } else {
                        // A body with status "error", or a null body on a 2xx response, queues an
                        // error response. Here queuedResult must be non-null because of the !!
                        // operator.
                        val userInfoResponseLocal = HomeUserInfoResponse()
                        userInfoResponseLocal.setStatus("error")
                        (owner as UserInfoLoader).queuedResult!!.enqueueValue(userInfoResponseLocal)
                    }

                }
            }

            4 -> {

                // The result stays null, and null is posted, when the body or its status is
                // missing. The request params on this path carry only textBody.
                var spinnerHandler: ApiResult<GenericResponse>? = null

                if (response != null) {
                    val addPostResponse = response.body() as GenericResponse?
                    if (addPostResponse != null) {
                        if (addPostResponse.status != null) {
                            response.raw().header("REQUEST-ID")
                            val requestDesc: HashMap<String, Any?> = HashMap()
                            requestDesc["textBody"] = (extra as Map<String?, Any?>)["textBody"]

                            if (!addPostResponse.status.equals("error", ignoreCase = true)) {
                                val spinnerHandlerResponse = ApiSuccess<GenericResponse>()
                                spinnerHandlerResponse.requestParams = requestDesc
                                spinnerHandlerResponse.body = addPostResponse
                                spinnerHandler = ApiResult(spinnerHandlerResponse)
                            } else {
                                val spinnerHandlerResponse = ApiError<GenericResponse>()
                                spinnerHandlerResponse.requestParams = requestDesc
                                spinnerHandlerResponse.message = addPostResponse.message
                                spinnerHandler = ApiResult(spinnerHandlerResponse)
                            }
                        }
                    }

                }
                (liveData as MutableLiveData<Any?>).setValue(spinnerHandler)

            }

            5 -> {
                // Type 5 has the same status-based split as type 1 but attaches no request params.
                var result: ApiResult<StatusResponse>? = null
                if (response != null) {
                    val statusResponse = response.body() as StatusResponse?
                    if (statusResponse != null) {
                        if (statusResponse.status != null) {
                            if (!statusResponse.status.equals("error", ignoreCase = true)) {
                                val sucess = ApiSuccess<StatusResponse>()
                                sucess.body = statusResponse

                                result = ApiResult<StatusResponse>(sucess)
                            } else {
                                val statusApiError = ApiError<StatusResponse>()
                                statusApiError.message = statusResponse.message
                                result = ApiResult<StatusResponse>(statusApiError)
                            }
                        }
                    }
                }
                (liveData as MutableLiveData<Any?>).setValue(result)
            }

            6 -> {
                // The REQUEST-ID is read from the raw OkHttp response and must parse as an integer
                // on both the success and the error path. A null body or status posts null.
                val request = response.raw().header("REQUEST-ID")
                var spinnerHandlerLocal: ApiResult<Any>? = null
                val shareResponse = response.body() as WrapperResponse?
                if (shareResponse != null) {
                    if (shareResponse.status != null) {
                        val params = extra as Map<String?, Any?>
                        if (!shareResponse.status.equals("error", ignoreCase = true)) {
                            // On success only shareResponse.result goes into the ApiSuccess body,
                            // not the whole wrapper. EventLogger receives a FeedItem marked
                            // "added" with the same ids. isExternalShare is set only when the
                            // caller supplied it.
                            val spinnerHandlerResponseLocal = ApiSuccess<Any>()
                            spinnerHandlerResponseLocal.body = shareResponse.result

                            spinnerHandlerLocal = ApiResult(spinnerHandlerResponseLocal)

                            val shareRequestIntermediate = FeedItem()
                            shareRequestIntermediate.setResponse("added")
                            shareRequestIntermediate.setFeedListingTypes(params["feedlistingtype"] as Section?)
                            shareRequestIntermediate.setContentId(params["contentId"] as String?)
                            shareRequestIntermediate.setChattergroupSiteId(params["chattergroupSiteId"] as String?)
                            shareRequestIntermediate.setResult(shareResponse.result)
                            if (params.containsKey("isExternalShare")) {
                                shareRequestIntermediate.setExternalShare(params["isExternalShare"] as Boolean)
                            }
                            shareRequestIntermediate.setRequestId(Integer.parseInt(request))
                            EventLogger.instance()!!.log(shareRequestIntermediate)

                            val shareFromShareExtension: Boolean = params["isComingFromShareExtension"] as Boolean
                            if (shareFromShareExtension) {
                                AnalyticsManager2.getInstance()
                                AnalyticsManager2.trackEvent("ShareSuccess")
                            }
                        } else {
                            // On error the logged FeedItem is marked "failed". Unlike the success
                            // item, it also carries the original body text, so the failed share
                            // can be shown or retried with its content.
                            val spinnerHandlerResponseLocal = ApiError<Any>()
                            spinnerHandlerResponseLocal.message = shareResponse.message
                            spinnerHandlerLocal = ApiResult(spinnerHandlerResponseLocal)

                            val shareRequestIntermediate = FeedItem()
                            shareRequestIntermediate.setFeedListingTypes(params["feedlistingtype"] as Section?)
                            shareRequestIntermediate.setResponse("failed")
                            shareRequestIntermediate.setContentId(params["contentId"] as String?)
                            shareRequestIntermediate.setChattergroupSiteId(params["chattergroupSiteId"] as String?)
                            shareRequestIntermediate.setResult(shareResponse.result)
                            shareRequestIntermediate.setBody(params["textBodyString"] as String?)
                            if (params.containsKey("isExternalShare")) {
                                shareRequestIntermediate.setExternalShare(params["isExternalShare"] as Boolean)
                            }
                            shareRequestIntermediate.setRequestId(Integer.parseInt(request))
                            EventLogger.instance()!!.log(shareRequestIntermediate)
                            val shareFromShareExtension: Boolean = params["isComingFromShareExtension"] as Boolean

                            if (shareFromShareExtension) {
                                AnalyticsManager2.getInstance()
                                AnalyticsManager2.trackEvent("ShareFailure")
                            }

                        }
                    }

                }
                (liveData as MutableLiveData<Any?>).setValue(spinnerHandlerLocal)
            }

            7 -> {
                // Type 7 attaches both requestId and textBody. On success the parsed REQUEST-ID is
                // also written into the post result, so the observer can match the server post to
                // its pending local copy.
                var shareRequestLocal: ApiResult<PostResponse>? = null
                if (response != null) {
                    val postResponse = response.body() as PostResponse?

                    if (postResponse != null) {
                        if (postResponse.status != null) {
                            val request = response.raw().header("REQUEST-ID")
                            val requestDesc: HashMap<String, Any?> = HashMap()
                            requestDesc["requestId"] = request
                            requestDesc["textBody"] = (extra as Map<String?, Any?>)["textBody"]
                            if (!postResponse.status.equals("error", ignoreCase = true)) {
                                val shareRequestIdSuccess: ApiSuccess<PostResponse> = ApiSuccess<PostResponse>()
                                shareRequestIdSuccess.requestParams = requestDesc
                                postResponse.getResult().setRequestId(Integer.parseInt(request))
                                shareRequestIdSuccess.body = postResponse
                                shareRequestLocal = ApiResult(shareRequestIdSuccess)
                            } else {
                                val shareRequestIdError: ApiError<PostResponse> = ApiError<PostResponse>()
                                shareRequestIdError.requestParams = requestDesc
                                shareRequestIdError.message = postResponse.message
                                shareRequestLocal = ApiResult(shareRequestIdError)
                            }
                        }
                    }
                }

                (liveData as MutableLiveData<Any?>).setValue(shareRequestLocal)
            }

            8 -> {
                // Type 8 handles responses exactly like type 1.
                var actionResult: ApiResult<ActionResponse>? = null
                if (response != null) {
                    val actionResponse = response.body() as ActionResponse?
                    if (actionResponse != null) {
                        if (actionResponse.status != null) {
                            if (!actionResponse.status.equals("error", ignoreCase = true)) {
                                val apiSuccess = ApiSuccess<ActionResponse>()
                                apiSuccess.body = actionResponse
                                apiSuccess.requestParams = extra as Map<String?, Any?>?
                                actionResult = ApiResult(apiSuccess)
                            } else {
                                val apiError = ApiError<ActionResponse>()
                                apiError.message = actionResponse.message
                                apiError.requestParams = extra as Map<String?, Any?>?
                                actionResult = ApiResult(apiError)
                            }
                        }
                    }
                }
                (liveData as MutableLiveData<Any?>).setValue(actionResult)
            }

            // Social campaign share status: records shared or failed networks
            9 -> {

                // The share status counts as successful only with a non-null body, a 2xx code and
                // isSuccess. All three selected flags are then set from sharedNetworksList, each
                // true or false. A null result skips the flags but still hides the progress view
                // and passes on the intent.
                if (response.body() != null && response.isSuccessful) {
                    val networkSharedResponse = response.body() as SharedNetworksResponse
                    if (networkSharedResponse.isSuccess) {
                        val sharedResult = networkSharedResponse.result
                        if (sharedResult != null) {
                            val sharedNetworks: List<String> = sharedResult.sharedNetworksList
                            val activity = owner as ShareCampaignActivity
                            activity.isTwitterSelected = sharedNetworks.contains("tw")
                            activity.isLinkedInSelected = sharedNetworks.contains("ln")
                            activity.isFacebookSelected = sharedNetworks.contains("fb")
                        }
                        val progressView = (owner as ShareCampaignActivity).shareProgressView
                        if (progressView != null) {
                            progressView.visibility = View.GONE
                        }
                        ShareCampaignActivity.handleShareIntent(owner as ShareCampaignActivity, liveData as Intent?)
                        return
                    }
                }

                // Any other outcome marks every requested network code found in extra as failed,
                // not only the first one, and then finishes the same way as the success path.
                val urls = extra as List<String>
                if (urls.contains("tw")) {
                    (owner as ShareCampaignActivity).isTwitterFailed = true
                }
                if (urls.contains("ln")) {
                    (owner as ShareCampaignActivity).isLinkedInFailed = true
                }
                if (urls.contains("fb")) {
                    (owner as ShareCampaignActivity).isFacebookFailed = true
                }

                val activity = owner as ShareCampaignActivity
                val progressView = activity.shareProgressView
                if (progressView != null) {
                    progressView.visibility = View.GONE
                }
                ShareCampaignActivity.handleShareIntent(activity, liveData as Intent?)
            }

            10 -> {
                if (response != null && response.body() != null) {
                    val feedListResponse = response.body() as ZeusFeedListResponse
                    var feedList: ZeusApiResult<ZeusFeedResult>? = null
                    if (feedListResponse.result != null && feedListResponse.result.listOfItems != null) {
                        val feedResultApiSuccess = ZeusApiSuccess<ZeusFeedResult>()
                        val requestParams = extra as FeedRequestParams
                        // Search results wrap each feed item; paging is offset based
                        if (HelperUtils.isValidString(requestParams.q)) {
                            val searchResult = feedListResponse.result
                            val unwrappedItems = ArrayList<ZeusFeedItem>()
                            // Each search hit is a wrapper whose item is taken out. The server
                            // result object is changed in place to hold the unwrapped items before
                            // it is built into the feed.
                            for (index in 0 until feedListResponse.result.listOfItems!!.size) {
                                unwrappedItems.add((feedListResponse.result.listOfItems!![index] as ZeusFeedItem).item)
                            }
                            searchResult.listOfItems = unwrappedItems
                            // Paging is based on offsets. The token is -1 when the request offset
                            // equals the server total, and otherwise it is the offset plus the
                            // number of items returned. For example, offset 20 with 10 items and a
                            // total of 45 gives 30, while offset 45 with a total of 45 gives -1.
                            if (requestParams.offset.toInt() == feedListResponse.result.total) {
                                feedResultApiSuccess.nextPageToken = -1
                            } else {
                                val offset: Int = requestParams.offset
                                feedResultApiSuccess.nextPageToken = feedListResponse.result.listOfItems!!.size + offset
                            }
                            // ZeusFeedLoader.buildFeed turns the raw result into the feed body,
                            // using the owner loader and the request's feedComingFrom.
                            feedResultApiSuccess.body = ZeusFeedLoader.buildFeed(owner as ZeusFeedLoader, searchResult, requestParams.feedComingFrom)
                            feedList = ZeusApiResult(feedResultApiSuccess)
                        } else {
                            // Requests without a query use the server's nextPageToken as it is.
                            feedResultApiSuccess.nextPageToken = feedListResponse.result.nextPageToken
                            feedResultApiSuccess.body = ZeusFeedLoader.buildFeed(owner as ZeusFeedLoader, feedListResponse.result, requestParams.feedComingFrom)
                            feedList = ZeusApiResult(feedResultApiSuccess)
                        }
                    } else if (feedListResponse.result?.listOfItems == null) {
                        // The message mapping is the same as in type 2. Unknown messages leave the
                        // result null, and null is posted.
                        val feedApiError = feedListResponse.message
                        val errorRest = ZeusApiError<ZeusFeedResult>()
                        if (feedApiError == "Feed is disabled") {
                            errorRest.message = BaseApplication.instance.getString(R.string.error_feed_disabled_title)
                            feedList = ZeusApiResult(errorRest)
                        } else if (feedApiError == "403") {
                            errorRest.message = BaseApplication.instance.getString(R.string.error_403)
                            feedList = ZeusApiResult(errorRest)
                        }
                    }

                    (liveData as MutableLiveData<Any?>).setValue(feedList)

                } else {
                    (liveData as MutableLiveData<Any?>).setValue(ZeusApiResult<ZeusFeedResult>(
                            ZeusApiFailure<ZeusFeedResult>(ResponseMapper.errorFromResponse(response))))
                }
            }

            11 -> {
                // Unlike the other status handlers, type 11 decides on the message field:
                // "success", compared without case, means success. A null body or message posts
                // null.
                var statusShare: ZeusApiResult<ZeusStatusResponse>? = null
                if (response != null) {
                    val statusResponse = response.body() as ZeusStatusResponse?

                    if (statusResponse != null) {
                        if (statusResponse.message != null) {
                            val requestDesc: HashMap<String, Any?> = HashMap()
                            requestDesc["textBody"] = (extra as FeedRequestParams).q
                            if (statusResponse.message.equals("success", ignoreCase = true)) {
                                val shareRequestIdSuccess = ZeusApiSuccess<ZeusStatusResponse>()
                                shareRequestIdSuccess.requestParams = requestDesc
                                shareRequestIdSuccess.body = statusResponse
                                statusShare = ZeusApiResult(shareRequestIdSuccess)
                            } else {
                                val shareRequestIdError = ZeusApiError<ZeusStatusResponse>()
                                shareRequestIdError.requestParams = requestDesc
                                shareRequestIdError.message = statusResponse.message
                                statusShare = ZeusApiResult(shareRequestIdError)
                            }
                        }
                    }
                }
                (liveData as MutableLiveData<Any?>).setValue(statusShare)
            }

            // Type 12 is handled in handleStatusResponse.
            12 -> handleStatusResponse(response)

            // Type 13 is handled in handleRequestIdResponse.
            13 -> handleRequestIdResponse(response)

            else -> handleUploadResponse(response)


        }
    }

    /**
     * Maps a FeedbackStatusResponse onto the Zeus result classes: a status other than "error"
     * gives a success holding the body, and "error" gives an error holding the message. A null
     * body or status posts null.
     */
    private fun handleStatusResponse(response: Response<Any>?) {
        var resultFeedProvider: ZeusApiResult<FeedbackStatusResponse>? = null
        if (response != null) {
            val feedbackResponse = response.body() as FeedbackStatusResponse?
            if (feedbackResponse != null) {
                if (feedbackResponse.status != null) {
                    if (!feedbackResponse.status.equals("error", ignoreCase = true)) {
                        val apiSuccess: ZeusApiSuccess<FeedbackStatusResponse> = ZeusApiSuccess<FeedbackStatusResponse>()
                        apiSuccess.body = feedbackResponse
                        resultFeedProvider = ZeusApiResult(apiSuccess)
                    } else {
                        val apiError: ZeusApiError<FeedbackStatusResponse> = ZeusApiError<FeedbackStatusResponse>()
                        apiError.message = feedbackResponse.message
                        resultFeedProvider = ZeusApiResult(apiError)
                    }
                }
            }
        }
        (liveData as MutableLiveData<Any?>).setValue(resultFeedProvider)
    }


    /**
     * Used for type 13. Unlike the other handlers, it never posts null: a missing body or status
     * becomes a ZeusApiError whose message comes from ResponseMapper.errorFromResponse. The
     * response must be non-null, and on success the REQUEST-ID must parse as an integer.
     */
    private fun handleRequestIdResponse(response: Response<Any>?) {
        var shareRequestIdResponse: ZeusApiResult<ShareResponse>? = null
        val request = response!!.raw().header("REQUEST-ID")

        val requestDesc: HashMap<String, Any?> = HashMap()
        requestDesc["requestId"] = request
        requestDesc["textBody"] = (extra as Map<String?, Any?>)["textBody"]
        val shareResponse = response.body() as ShareResponse?
        if (shareResponse != null && shareResponse.status != null) {
            if (!shareResponse.status.equals("error", ignoreCase = true)) {
                val shareRequestIdSuccess: ZeusApiSuccess<ShareResponse> = ZeusApiSuccess<ShareResponse>()
                shareRequestIdSuccess.requestParams = requestDesc
                // The parsed request id is written into the share result, so the observer can
                // match it with the local item that textBody and requestId describe.
                shareResponse.getResult().requestId = Integer.parseInt(request)
                shareRequestIdSuccess.body = shareResponse
                shareRequestIdResponse = ZeusApiResult(shareRequestIdSuccess)
            } else {
                val shareRequestIdError: ZeusApiError<ShareResponse> = ZeusApiError<ShareResponse>()
                shareRequestIdError.requestParams = requestDesc
                shareRequestIdError.message = shareResponse.message
                shareRequestIdResponse = ZeusApiResult(shareRequestIdError)

            }
        } else {

            // This path covers HTTP error responses, whose body is null, so the message is taken
            // from the error response.
            val apiErrorRequestId = ZeusApiError<ShareResponse>()
            apiErrorRequestId.requestParams = requestDesc
            apiErrorRequestId.message = ResponseMapper.errorFromResponse(response).message
            shareRequestIdResponse = ZeusApiResult(apiErrorRequestId)
        }
        (liveData as MutableLiveData<Any?>).setValue(shareRequestIdResponse)

    }

    /**
     * Handles the first step of a two-step upload. This response provides a file_id and an
     * upload_url. The file held in extra is then sent to that URL with the activity's apiService,
     * and FileUploadCallback continues with the file id, the peopleId and the URL.
     */
    private fun handleUploadResponse(response: Response<Any>?) {
        if (response != null && response.isSuccessful && response.errorBody() == null) {
            val activity = owner as CropImageActivity
            val fileUploadResponse = response.body() as FileUploadResponse
            val fileId = fileUploadResponse.result.file_id
            val s3UrlObtained = fileUploadResponse.result.upload_url

            val file = extra as File
            // The MIME type comes from liveData. A null or unparseable type gives a null
            // MediaType, so the request body is sent without a content type.
            val mimeType = liveData as String?

            val peopleId = SettingsStore.getPeopleId()

            // The URL is added to UploadTracker.uploadUrls before the upload is queued, so the
            // tracker already lists it while the request is in flight.
            UploadTracker.uploadUrls.add(s3UrlObtained)
            activity.apiService.uploadFilesMultipart(s3UrlObtained, file.asRequestBody(mimeType?.toMediaTypeOrNull()))
                    .enqueue(FileUploadCallback(activity, fileId, peopleId, s3UrlObtained))
        } else {
            // A non-2xx response or one with an error body shows the same upload error as
            // onFailure, and no upload is attempted.
            CropImageActivity.showUploadError(owner as CropImageActivity)
        }
    }


}
