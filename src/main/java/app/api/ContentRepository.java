/*
 * Application-wide singleton that issues content, site, campaign and session API calls through
 * injected Retrofit interfaces and broadcasts UI state over RxJava PublishSubject buses. Most user
 * actions follow the same order: publish the expected new state to the matching bus, log an
 * analytics event, then enqueue the request with a callback that receives this instance. The
 * static publish helpers pick a bus by ContentType and are also called from ContentActionCallback
 * and FileContentCallback. Only refreshAccessToken runs its request synchronously; every other
 * call is enqueued or subscribed asynchronously.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ap.AlbumSubjects;
import ap.BlogSubjects;
import ap.EventSubjects;
import ap.FileSubjects;
import ap.PageSubjects;
import ap.SiteSubjects;

import aq.ContentType;

import c6.MentionZipFunction;

import com.oblalin.aurora.commons.database.zeus.tables.Latest;
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity;
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.zeus.network.RestAPIInterface;

import cp.FollowSubjects;


import database.DatabaseHolder;

import dp.AlbumUpdateSubjects;
import dp.BlogUpdateSubjects;
import dp.FileUpdateSubjects;
import dp.LatestUpdateSubjects;
import dp.PageUpdateSubjects;

import hp.RxBus;

import request.OrgChartRequest;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import ip.CampaignEventBus;


import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import okio.v;

import lt.SiteMentionResponse;

import app.dialogs.AppUtils;
import injection.ComponentBuilder;

import app.home.BundleUtils;

import org.json.JSONObject;

import analytics.AnalyticsTracker;

import upload.FileUploadCache;

import retrofit2.Call;
import retrofit2.Response;

import app.application.BaseApplication;

import app.events.TrackingEvent;

import app.callbacks.DispatchingCallback;
import app.callbacks.EventStatusCallback;
import app.callbacks.ListSingleObserver;



import xo.CampaignExpiryEvent;
import xo.ContentUpdateEvent;
import xo.PeopleFollowEvent;
import xo.ShareRequest;
import xo.SubscriptionEvent;

import app.settings.SettingsStore;

import login.RefreshTokenResponse;

public final class ContentRepository {
    /**
     * Created eagerly at class load, so the null check in getInstance only acts if this field is
     * later set to null.
     */
    public static ContentRepository instance = new ContentRepository();
    /**
     * Assigned nowhere else in this class. Every request method except loadMentions depends on the
     * injection in the constructor having filled it.
     */
    public RestAPIInterface api;
    /**
     * Used only by loadMentions.
     */
    public RestAPIInterface mentionApi;

    /**
     * Posts a ShareRequest carrying the outcome and the id to the shared RxBus, creating the bus
     * on first use with double-checked locking. FileContentCallback passes its file type as the
     * id.
     */
    public static void publishSyncStatus(ContentRepository contentRepository, boolean succeeded, String id) {
        ShareRequest shareRequest = new ShareRequest();
        shareRequest.succeeded = succeeded;
        shareRequest.id = id;
        if (RxBus.instance == null) {
            synchronized (RxBus.class) {
                if (RxBus.instance == null) {
                    RxBus.instance = new RxBus();
                }
            }
        }
        ((PublishSubject) RxBus.instance.subject).onNext(shareRequest);
    }

    /**
     * If a JSONObject.put fails, the error is logged and the event is still sent with whatever
     * fields were already set.
     */
    public static void sendEmailStatus(ContentRepository contentRepository, TrackingEvent trackingEvent, String email, String status) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("status", status);
            jSONObject.put("email", email);
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
        }
        AnalyticsTracker.logEvent(trackingEvent, jSONObject);
    }

    /**
     * The component built here is injected into this instance, which is the only path by which api
     * and mentionApi get values.
     */
    public ContentRepository() {
        ComponentBuilder componentBuilder = ComponentBuilder.builder();
        componentBuilder.apiModule = new retrofit2.a_2();
        componentBuilder.build().inject(this);
    }

    /** Checks the work e-mail: its org's sign-in settings arrive encrypted and are opened with the key (DispatchingCallback kind 4). */
    public void getOrgInfo(String email, String key) {
        // The query carries the e-mail and app_type NATIVE. The key goes to the call as a separate
        // argument and also to the callback.
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("email", email);
        params.put("app_type", "NATIVE");
        api.getOrgInfo(config.EnvironmentConfig.getVerifyDomainUrl(), params, key).enqueue(new app.callbacks.DispatchingCallback(this, key, false, email));
    }

    /**
     * Double-checked locking creates a new instance only if the eager one has been cleared.
     */
    public static ContentRepository getInstance() {
        if (instance == null) {
            synchronized (ContentRepository.class) {
                if (instance == null) {
                    instance = new ContentRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Sends a SubscriptionEvent with enabled=true to the favorite bus for EVENT, BLOG, FILE, ALBUM
     * or PAGE. Any other type is dropped with no message. ContentActionCallback calls this again
     * with the negated state to undo an optimistic change.
     */
    public static void publishContentState(Boolean liked, String contentId, ContentType contentType) {
        SubscriptionEvent subscriptionEvent = new SubscriptionEvent();
        subscriptionEvent.enabled = true;
        subscriptionEvent.contentId = contentId;
        subscriptionEvent.liked = liked;
        switch (contentType) {
            case EVENT:
                ((PublishSubject) EventSubjects.getInstance().subject).onNext(subscriptionEvent);
                return;
            case BLOG:
                ((PublishSubject) BlogSubjects.getInstance().subject).onNext(subscriptionEvent);
                return;
            case FILE:
                ((PublishSubject) FileSubjects.getInstance().subject).onNext(subscriptionEvent);
                return;
            case ALBUM:
                ((PublishSubject) AlbumSubjects.getInstance().subject).onNext(subscriptionEvent);
                return;
            case PAGE:
                ((PublishSubject) PageSubjects.getInstance().subject).onNext(subscriptionEvent);
                return;
            default:
                return;
        }
    }

    /**
     * Like-state counterpart of publishContentState: a ContentUpdateEvent goes to the per-type
     * update bus, and other types are dropped.
     */
    public static void publishContentUpdate(Boolean liked, String contentId, ContentType contentType) {
        ContentUpdateEvent contentUpdateEvent = new ContentUpdateEvent();
        contentUpdateEvent.contentId = contentId;
        contentUpdateEvent.liked = liked;
        switch (contentType) {
            case EVENT:
                // The EVENT bus is built lazily here with double-checked locking and argument 0,
                // while the other types use getInstance.
                if (LatestUpdateSubjects.instance == null) {
                    synchronized (LatestUpdateSubjects.class) {
                        if (LatestUpdateSubjects.instance == null) {
                            LatestUpdateSubjects.instance = new LatestUpdateSubjects(0);
                        }
                    }
                }
                ((PublishSubject) LatestUpdateSubjects.instance.subject).onNext(contentUpdateEvent);
                return;
            case BLOG:
                ((PublishSubject) BlogUpdateSubjects.getInstance().subject).onNext(contentUpdateEvent);
                return;
            case FILE:
                ((PublishSubject) FileUpdateSubjects.getInstance().subject).onNext(contentUpdateEvent);
                return;
            case ALBUM:
                ((PublishSubject) AlbumUpdateSubjects.getInstance().subject).onNext(contentUpdateEvent);
                return;
            case PAGE:
                ((PublishSubject) PageUpdateSubjects.getInstance().subject).onNext(contentUpdateEvent);
                return;
            default:
                return;
        }
    }

    /**
     * Site favorites have a single bus, so no type switch is needed.
     */
    public static void publishSiteState(String siteId, boolean favorite) {
        SubscriptionEvent subscriptionEvent = new SubscriptionEvent();
        subscriptionEvent.enabled = true;
        subscriptionEvent.contentId = siteId;
        subscriptionEvent.liked = Boolean.valueOf(favorite);
        ((PublishSubject) SiteSubjects.getInstance().subject).onNext(subscriptionEvent);
    }

    /**
     * Publishes started=true, finished=false for the campaign before the request is sent.
     * EventStatusCallback kind 1 gets the id and the expire flag to handle the result.
     */
    public final void expireOrDeleteCampaign(String campaignId, boolean expire) {
        CampaignExpiryEvent campaignExpiryEvent = new CampaignExpiryEvent();
        campaignExpiryEvent.started = true;
        campaignExpiryEvent.finished = false;
        campaignExpiryEvent.campaignId = campaignId;
        ((PublishSubject) CampaignEventBus.getInstance().subject).onNext(campaignExpiryEvent);
        WeakHashMap weakHashMap = new WeakHashMap();
        if (expire) {
            weakHashMap.put("action", "expire");
            // Expire sends the action map along with the campaign id. The delete path sends only
            // the id.
            this.api.expireCampaign(campaignId, weakHashMap).enqueue(new EventStatusCallback(1, this, campaignId, expire));
            return;
        }
        weakHashMap.put("action", "delete");
        this.api.deleteCampaign(campaignId).enqueue(new EventStatusCallback(1, this, campaignId, expire));
    }

    public final void downloadSplash(String url) {
        // The cached splash.png is deleted and the new URL saved before the request. No cached
        // image exists until ApiCallback kind 7 handles the download.
        File file = new File(BaseApplication.instance.getCacheDir(), "splash.png");
        if (file.exists()) {
            file.delete();
        }
        SettingsStore.getInstance();
        SettingsStore.setSplashImgUrl(url);
        WeakHashMap weakHashMap = new WeakHashMap();
        weakHashMap.put("app_type", "NATIVE");
        ((Call) this.api.downloadFileWithDynamicUrlSync(url)).enqueue(new ApiCallback(this, 7));
    }

    /**
     * Fetches up to 10 people and 10 featured, accessible sites with an empty term as default
     * mention suggestions. Each request runs on its own new thread, and Single.zip waits for both.
     * MentionZipFunction merges them into the two lists, and ListSingleObserver kind 1 receives
     * the result on the main thread. An error from either request fails the whole zip.
     */
    public final void loadMentions() {
        final ArrayList siteList = new ArrayList();
        final ArrayList peopleList = new ArrayList();
        HashMap peopleParams = new HashMap();
        peopleParams.put("term", "");
        peopleParams.put("size", 10);
        HashMap siteParams = new HashMap();
        siteParams.put("term", "");
        siteParams.put("size", 10);
        siteParams.put("filter", "featured");
        siteParams.put("canAccess", true);
        Single<SiteMentionResponse> siteMention = this.mentionApi.getSiteMention(siteParams);
        Single.zip(this.mentionApi.getPeopleMention(peopleParams).subscribeOn(Schedulers.newThread()), siteMention.subscribeOn(Schedulers.newThread()), new MentionZipFunction(this, peopleList, siteList, 9))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ListSingleObserver(this, 1));
    }

    public final void followSite(Context context, WeakHashMap params, boolean follow, Latest latest) {
        try {
            boolean canStay = true;
            // 0 when the user has no direct access to the site and has to request it
            int result;
            // Owners, system admins, managers, content managers and members pass first. Otherwise
            // Public or unlisted access passes, and Private or any other access value yields 0.
            if (latest.isOwner()) {
                result = 1;
            } else {
                SettingsStore.getInstance();
                if (SettingsStore.isSystemAdmin() || latest.isManager() || latest.isContentManager() || latest.isMember()) {
                    result = 1;
                } else if (latest.getAccess().equalsIgnoreCase("Public") || latest.getAccess().equalsIgnoreCase("unlisted")) {
                    result = 1;
                } else {
                    latest.getAccess().equalsIgnoreCase("Private");
                    result = 0;
                }
            }
            // Without access, the current site detail screen is finished and the SiteRequest
            // screen opens with the site's category, id and flags. The context's back action then
            // runs; a non-Activity context throws ClassCastException, which the catch below logs.
            if (result == 0) {
                if (context.getClass().getName().contains("SiteDetailBase_Activity")) {
                    ((SiteDetailBase_Activity) context).finish();
                }
                Intent intent = new Intent(context, SiteDetailBase_Activity.class).putExtra("contentType", "SiteRequest").putExtra("categoryId", latest.getCategory().getId()).putExtra("categoryName", latest.getCategory().getName()).putExtra("siteId", latest.getSiteId()).putExtra("isAccessRequested", latest.isAccessRequested()).putExtra("isFeatured", latest.isFeatured()).putExtra("title", latest.getTitle());
                context.startActivity(intent);
                ((Activity) context).onBackPressed();
            } else if (latest.getAccess() != null && latest.getAccess().equalsIgnoreCase("unlisted")) {
                SettingsStore.getInstance();
                // For an unlisted site, a user without the isUnlistedManager preference has the
                // current detail screen finished, whichever of the three detail activities it is.
                if (!BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("isUnlistedManager", false)) {
                    if (context.getClass().getName().contains("SiteDetailBase_Activity")) {
                        ((SiteDetailBase_Activity) context).finish();
                    } else if (context.getClass().getName().contains("SearchDetailBase_Activity")) {
                        ((SearchDetailBase_Activity) context).finish();
                    } else if (context.getClass().getName().contains("DetailActivity_All")) {
                        ((DetailActivity_All) context).finish();
                    }
                }
            }
            String lastUrl = AppUtils.lastUrl;
            // In the same unlisted, non-manager case, the user stays only if a member; otherwise
            // back is pressed. A null access value throws in this block, and the catch logs it
            // without stopping the follow below.
            if (latest.getAccess().equalsIgnoreCase("unlisted")) {
                SettingsStore.getInstance();
                if (!BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("isUnlistedManager", false)) {
                    canStay = latest.isMember();
                }
            }
            if (!canStay) {
                ((Activity) context).onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
        }
        if ("Unlisted".equalsIgnoreCase(latest.getAccess())) {
            SettingsStore.getInstance();
            BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("isUnlistedManager", false);
        }
        // The event, analytics and request below run after the try in every case, so navigation
        // errors never block the follow.
        PeopleFollowEvent peopleFollowEvent = new PeopleFollowEvent();
        // The event carries the negation of follow, so follow=true publishes following=false.
        peopleFollowEvent.following = !follow;
        peopleFollowEvent.siteId = latest.getSiteId();
        ((PublishSubject) FollowSubjects.getInstance().subject).onNext(peopleFollowEvent);
        AnalyticsTracker.getInstance();
        String siteId = latest.getSiteId();
        Bundle bundle = new Bundle();
        BundleUtils.putUserIdAndValue(bundle, "user_id", "site_id", siteId);
        bundle.putString("action_type", follow ? "follow" : "unfollow");
        BaseApplication.instance.analytics.logEvent(app.helpers.AppUtils.toLowerEnglish("event_follow_site"), bundle);
        ((Call) this.api.followUnFollowSites(latest.getSiteId(), params)).enqueue(new ApiCallback(this, 6));
    }

    /**
     * ApiCallback kind 8 handles the response. refreshAccessToken calls this after a renewal.
     */
    public final void fetchWsEndpoint() {
        ((Call) this.api.getWsEndpoint()).enqueue(new ApiCallback(this, 8));
    }

    /**
     * Exchanges the stored client id and secret for a new access token using the blocking
     * execute(), so it holds the calling thread until the server answers and cannot run on
     * Android's main thread. It returns whatever SettingsStore.getAccessToken() holds afterwards,
     * including after a failed refresh or an IOException.
     */
    public final String refreshAccessToken() {
        OrgChartRequest orgChartRequest = new OrgChartRequest();
        SettingsStore.getInstance();
        orgChartRequest.setClient_id(SettingsStore.getClientId());
        SettingsStore.getInstance();
        orgChartRequest.setClient_secret(SettingsStore.getCsec());
        orgChartRequest.setGrant_type("refresh_token");
        Call<RefreshTokenResponse> refreshToken = this.api.getRefreshToken(orgChartRequest);
        try {
            Response<RefreshTokenResponse> response = refreshToken.execute();
            // Only HTTP 200 counts as renewed. Any other code clears the analytics session and
            // runs the logout teardown (AppActionTask kind 6).
            if (response == null || !response.isSuccessful() || response.errorBody() != null || response.raw().code() != 200) {
                v.E("Logout", "in syncserveroperations token response code=400 ");
                AnalyticsTracker.getInstance();
                AnalyticsTracker.clearSession();
                // Posting to the main looper runs the logout teardown on the UI thread, whatever
                // thread called this method.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new app.startup.AppActionTask(6));
            } else {
                RefreshTokenResponse tokenResponse = response.body();
                v.E("Logout", "in syncserveroperations token renewed ");
                SettingsStore.getInstance();
                String accessToken = tokenResponse.getAccessToken();
                // An empty or missing token is not stored anywhere, but the endpoint fetch at the
                // end still runs.
                if (AppUtils.isNonEmpty(accessToken)) {
                    FileUploadCache.accessToken = accessToken;
                    // The token is saved to the database only while a user is logged in.
                    // Otherwise it lives only in FileUploadCache.
                    if (SettingsStore.isUserLoggedIn()) {
                        DatabaseHolder.getDatabase().putString("AccessToken", accessToken);
                    }
                }
                fetchWsEndpoint();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        SettingsStore.getInstance();
        return SettingsStore.getAccessToken();
    }

    /**
     * Publishes the new like state before the request, and DispatchingCallback kind 6 receives the
     * state, id and type for the result. The request type is the lowercased getTypeName, and
     * analytics records an unlike as "dislike".
     */
    public final void likeContent(String contentId, boolean like, ContentType contentType, String siteId) {
        publishContentUpdate(Boolean.valueOf(like), contentId, contentType);
        OrgChartRequest orgChartRequest = new OrgChartRequest();
        orgChartRequest.setId(contentId);
        orgChartRequest.setType(contentType.getTypeName().toLowerCase());
        if (like) {
            orgChartRequest.setAction("like");
        } else {
            orgChartRequest.setAction("unlike");
        }
        AnalyticsTracker.getInstance();
        String typeName = contentType.getTypeName();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", SettingsStore.getUserId());
        bundle.putString("content_type", AnalyticsTracker.toContentType(typeName));
        bundle.putString("action_type", !like ? "dislike" : "like");
        bundle.putString("content_id", contentId);
        BaseApplication.instance.analytics.logEvent(app.helpers.AppUtils.toLowerEnglish("event_content_like"), bundle);
        this.api.getLikeUnlikeContent(siteId, orgChartRequest).enqueue(new DispatchingCallback(this, like, contentId, contentType, 6));
    }

    /**
     * Publishes the new favorite state first, then sends the action from params["action"] with the
     * enum's toString, lowercased, as the type. ContentActionCallback mode 0 reverts the state
     * unless the server replies "success". A params map without "action" sends a null action.
     */
    public final void favoriteContent(WeakHashMap params, boolean favorite, String contentId, ContentType contentType) {
        boolean[] flags = new boolean[2];
        publishContentState(Boolean.valueOf(favorite), contentId, contentType);
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackFavorite(contentType.getTypeName(), contentId, favorite);
        OrgChartRequest orgChartRequest = new OrgChartRequest();
        orgChartRequest.setId(contentId);
        orgChartRequest.setAction((String) params.get("action"));
        orgChartRequest.setType(contentType.toString().toLowerCase());
        this.api.favoriteContent(orgChartRequest).enqueue(new ContentActionCallback(this, flags, favorite, contentId, contentType, 0));
    }

    /**
     * Same optimistic flow for files, but the action comes from the favorite flag. A non-empty
     * params["provider"] is forwarded, and ContentActionCallback mode 1 handles the reply.
     */
    public final void favoriteFile(WeakHashMap params, boolean favorite, String contentId, ContentType contentType) {
        boolean[] flags = new boolean[2];
        publishContentState(Boolean.valueOf(favorite), contentId, contentType);
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackFavorite(contentType.getTypeName(), contentId, favorite);
        OrgChartRequest orgChartRequest = new OrgChartRequest();
        orgChartRequest.setId(contentId);
        if (favorite) {
            orgChartRequest.setAction("favorite");
        } else {
            orgChartRequest.setAction("unfavorite");
        }
        if (AppUtils.isNonEmpty((String) params.get("provider"))) {
            orgChartRequest.setProvider((String) params.get("provider"));
        }
        this.api.favoriteFile(orgChartRequest).enqueue(new ContentActionCallback(this, flags, favorite, contentId, contentType, 1));
    }

    /**
     * Site favorites go through publishSiteState and DispatchingCallback kind 5 instead of
     * ContentActionCallback.
     */
    public final void favoriteSite(WeakHashMap params, boolean favorite, String siteId) {
        boolean[] flags = new boolean[2];
        publishSiteState(siteId, favorite);
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackFavoriteSite(siteId, favorite);
        this.api.favoriteSites(siteId, params).enqueue(new DispatchingCallback(this, siteId, flags, favorite, 5));
    }

    /**
     * Three independent enqueued calls. Their responses, handled by ApiCallback kinds 3, 5 and 2,
     * can arrive in any order.
     */
    public final void fetchAppConfig() {
        ((Call) this.api.appConfig()).enqueue(new ApiCallback(this, 3));
        ((Call) this.api.getCustomFieldData()).enqueue(new ApiCallback(this, 5));
        ((Call) this.api.getProfileDetailAtLogin()).enqueue(new ApiCallback(this, 2));
    }

    /** Keeps the org state a session sync reports, which the sync callback then acts on. */
    public final void applyResult(app.syncserver.SyncResponse.SyncResult result) {
        SettingsStore.setMaintenanceModeEnabled(result.isMaintenanceMode());
        SettingsStore.setSegmentationInProgress(result.isSegmentationInProgress());
        SettingsStore.setSegmentFailed(result.isSegmentFailed());
    }
}
