/*
 * Handles the results of several kinds of Retrofit request in one callback class, with the int
 * kind choosing the handler in both onFailure and onResponse. Kinds 0 and 4 handle a work-email
 * org lookup: they decrypt the returned org info, copy it into the response and into
 * SettingsStore, then post an event or notify analytics. Kinds 1, 2, 5 and 6 handle status
 * requests that, on failure, publish the opposite of flag to undo an optimistic state change. Kind
 * 3 and every other value fill a page-detail list screen and store its next-page token. The
 * meaning and type of target, key, flag and extra depend on kind, and each handler casts them, so
 * a caller must pass values that match the kind or the casts throw.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblalin.aurora.sfcore.HttpRequestActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity;

import java.io.Serializable;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsLogger;
import app.api.ContentRepository;
import app.application.BaseApplication;
import app.events.EventBus;
import upload.FileUploadCache;
import config.DeviceConfig;
import database.DatabaseHolder;
import feedbackmodel.FeedbackStatusResponse;
import app.analytics.AnalyticsManager2;
import okio.v;
import app.settings.CallbackUtils;
import app.settings.SettingsStore;
import analytics.AnalyticsTracker;
import strings.StringUtils;
import app.events.TrackingEvent;
import app.dialogs.AppUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Immutable per-request context; all five fields are set once in a constructor and read by both
 * callback methods.
 */
public final class DispatchingCallback implements Callback {
    /**
     * Kinds 0 to 6 have their own cases; any other value, for example 7, falls to the default
     * branch, which treats target as the com.oblalin.aurora.zeus page-detail type.
     */
    public final int kind;
    /**
     * Cast to AuthService for kinds 0 to 2, to the sfcore page detail for kind 3, to
     * ContentRepository for kinds 4 to 6, and to the zeus page detail otherwise.
     */
    public final Object target;
    /**
     * For kinds 0 and 4, true calls the analytics onOrgInfoLoaded hook instead of posting the
     * result event; for 1, 2, 5 and 6 it is the prior state whose negation is published to revert;
     * for page lists, true means notify the existing adapter instead of re-attaching it.
     */
    public final boolean flag;
    /**
     * Decryption-key prefix for kinds 0 and 4, site key for 1 and 5 (only a non-empty key marks
     * success), content id for 2 and 6, and adapter argument for page lists.
     */
    public final String key;
    /**
     * Holds the login email String for kinds 0 and 4, a boolean[] result holder for 1 and 5, an
     * aq.ContentType for 2 and 6, and a String passed to the page adapter otherwise.
     */
    public final Serializable extra;

    /**
     * General constructor; the caller picks kind, so it must also pick matching types for target
     * and extra.
     */
    public DispatchingCallback(Object target, String str, Serializable serializable, boolean z, int i2) {
        this.kind = i2;
        this.target = target;
        this.key = str;
        this.extra = serializable;
        this.flag = z;
    }

    /**
     * Stores an Enum in extra, which compiles because every Java enum is Serializable; kinds 2 and
     * 6 later cast it to aq.ContentType.
     */
    public DispatchingCallback(Object target, boolean z, String str, Enum type, int i2) {
        this.kind = i2;
        this.target = target;
        this.flag = z;
        this.key = str;
        this.extra = type;
    }

    /**
     * Always builds a kind-4 callback, so target is a ContentRepository and str2 is the login
     * email used for analytics and SettingsStore.
     */
    public DispatchingCallback(ContentRepository contentService, String str, boolean z, String str2) {
        this.kind = 4;
        this.target = contentService;
        this.key = str;
        this.flag = z;
        this.extra = str2;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable throwable) {
        switch (this.kind) {
            case 0:
                throwable.printStackTrace();
                // Records a "no" login status for the email in extra, then posts a
                // SettingsStore(3, null) carrying the throwable as error so event listeners see
                // the failure.
                AuthService.sendEmailStatus((AuthService) this.target, AnalyticsEvent.workEmailLogin, (String) this.extra, "no");
                SettingsStore failureEvent = new SettingsStore(3, null);
                failureEvent.error = throwable;
                EventBus.getInstance().post(failureEvent);
                return;
            case 1:
                throwable.printStackTrace();
                String siteKey = this.key;
                boolean siteFlag = this.flag;
                ((AuthService) this.target).getClass();
                // Reverts the optimistic change: a callback built with flag true republishes false
                // for the same site key.
                AuthService.publishSiteState(siteKey, !siteFlag);
                ((boolean[]) this.extra)[0] = false;
                return;
            case 2:
                // A transport failure for this kind is only logged; the content-update revert
                // happens only in onResponse.
                throwable.printStackTrace();
                return;
            case 3:
                throwable.printStackTrace();
                Sites_DashBoard_Pages_PageDetail_Activity pageDetail = (Sites_DashBoard_Pages_PageDetail_Activity) this.target;
                // UI work is skipped unless the page detail still has a context and isAdded is
                // true, so a screen that has gone away is not touched.
                if (pageDetail.context != null && pageDetail.isAdded()) {
                    pageDetail.hideProgress();
                    SwipeRefreshLayout swipeRefreshLayout = pageDetail.swipeRefreshLayout;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(true);
                        pageDetail.swipeRefreshLayout.setRefreshing(false);
                    }
                    // The error is shown only when the host activity is an HttpRequestActivity,
                    // which maps the throwable into what showError displays alongside the current
                    // list size and the empty-state views.
                    if (pageDetail.getActivity() instanceof HttpRequestActivity) {
                        pageDetail.showError(((HttpRequestActivity) pageDetail.getActivity()).mapNetworkError(throwable), pageDetail.pageList.size(), pageDetail.emptyView, pageDetail.emptyStateIcon, pageDetail.emptyStateText);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                throwable.printStackTrace();
                // Mirrors kind 0 with ContentRepository and TrackingEvent, posting a j_2 instance
                // whose A field holds the throwable.
                ContentRepository.sendEmailStatus((ContentRepository) this.target, TrackingEvent.workEmailLogin, (String) this.extra, "no");
                com.google.firebase.database.core.view.j_2 zeusFailureEvent = new com.google.firebase.database.core.view.j_2();
                zeusFailureEvent.A = throwable;
                EventBus.getInstance().post(zeusFailureEvent);
                return;
            case 5:
                throwable.printStackTrace();
                // Mirrors kind 1 without the target dereference: the opposite of flag is published
                // and the holder slot is cleared.
                ContentRepository.publishSiteState(this.key, !this.flag);
                ((boolean[]) this.extra)[0] = false;
                return;
            case 6:
                throwable.printStackTrace();
                return;
            // Reached for any kind other than 0 to 6; same cleanup as kind 3 but for the zeus
            // page-detail and HttpRequestActivity types.
            default:
                throwable.printStackTrace();
                com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity zeusPageDetail = (com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity) this.target;
                if (zeusPageDetail.context != null && zeusPageDetail.isAdded()) {
                    zeusPageDetail.hideProgress();
                    SwipeRefreshLayout zeusSwipeRefreshLayout = zeusPageDetail.swipeRefreshLayout;
                    if (zeusSwipeRefreshLayout != null) {
                        zeusSwipeRefreshLayout.setEnabled(true);
                        zeusPageDetail.swipeRefreshLayout.setRefreshing(false);
                    }
                    if (zeusPageDetail.getActivity() instanceof com.oblalin.aurora.zeus.HttpRequestActivity) {
                        zeusPageDetail.showError(((com.oblalin.aurora.zeus.HttpRequestActivity) zeusPageDetail.getActivity()).mapNetworkError(throwable), zeusPageDetail.pageList.size(), zeusPageDetail.emptyView, zeusPageDetail.emptyStateIcon, zeusPageDetail.emptyStateText);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0:
                String loginKey = this.key;
                boolean loginFlag = this.flag;
                Serializable loginEmail = this.extra;
                // A null, unsuccessful or error-bodied response falls through to the plain return
                // below without posting any event or analytics.
                if (response != null && response.isSuccessful() && response.errorBody() == null) {
                    // Decryption runs only when the body's status equals "success" ignoring case;
                    // any other status, or a null body or status, takes the failure path below.
                    if (response.body() != null && ((sfmodels.OrgInfoResponse) response.body()).getStatus() != null && ((sfmodels.OrgInfoResponse) response.body()).getStatus().equalsIgnoreCase("success")) {
                        String orgInfo = ((sfmodels.OrgInfoResponse) response.body()).getResult().getOrgInfo();
                        // The org id feeds the key: with key "k" and an org id of length 10 ending
                        // in "456789", the key is "k456789"; an id shorter than six characters is
                        // appended whole. A null org id throws here.
                        String orgId = ((sfmodels.OrgInfoResponse) response.body()).getResult().getOrgId();
                        // The decryption key is the key string followed by the last six characters of the org id.
                        String decryptionKey = orgId.length() >= 6 ? StringUtils.builderOf(loginKey).append(orgId.substring(orgId.length() - 6)).toString() : StringUtils.concat(loginKey, orgId);
                        try {
                            // Decrypts the org info and parses it as JSON; a decryption error or a
                            // missing field (getString and getInt throw on absent keys) jumps to
                            // the catch, before anything is stored.
                            JSONObject orgInfoJson = new JSONObject(DeviceConfig.decrypt(orgInfo, decryptionKey));
                            ((sfmodels.OrgInfoResponse) response.body()).getResult().setOrgId(orgInfoJson.getString("org_id"));
                            ((sfmodels.OrgInfoResponse) response.body()).getResult().setOrg_name(orgInfoJson.getString("org_name"));
                            ((sfmodels.OrgInfoResponse) response.body()).getResult().setSimpplrHomeUrl(orgInfoJson.getString("simpplr_home_url"));
                            ((sfmodels.OrgInfoResponse) response.body()).getResult().setSimpplrBaseUrl(orgInfoJson.getString("simpplr_base_url"));
                            ((sfmodels.OrgInfoResponse) response.body()).getResult().setSimpplr_rest_services_base_url(orgInfoJson.getString("simpplr_rest_services_base_url"));
                            ((sfmodels.OrgInfoResponse) response.body()).getResult().setOrgSfOauthUrl(orgInfoJson.getString("org_sf_oauth_url"));
                            ((sfmodels.OrgInfoResponse) response.body()).getResult().setOrgSfInstanceUrl(orgInfoJson.getString("org_sf_instance_url"));
                            ((sfmodels.OrgInfoResponse) response.body()).getResult().setClientId(orgInfoJson.getString("client_id"));
                            ((sfmodels.OrgInfoResponse) response.body()).getResult().setClientSecret(orgInfoJson.getString("client_secret"));
                            ((sfmodels.OrgInfoResponse) response.body()).getResult().setAutoFillDomain(orgInfoJson.getInt("auto_fill_domain") == 1);
                            ((sfmodels.OrgInfoResponse) response.body()).getResult().setLoginUsingMobileBrowser(orgInfoJson.getInt("login_using_mobile_browser") == 1);
                            ((sfmodels.OrgInfoResponse) response.body()).getResult().setMobile_app_pulse_image_url(orgInfoJson.getString("mobile_app_pulse_image_url"));
                            ((sfmodels.OrgInfoResponse) response.body()).getResult().setMobile_app_splash_image_url(orgInfoJson.getString("mobile_app_splash_image_url"));
                        } catch (Exception exception) {
                            v.G(exception);
                            exception.printStackTrace();
                            // Decryption or parse failure posts a failure event whose error
                            // message is DECRIPTION_ERROR and returns, so SettingsStore keeps its
                            // earlier values.
                            SettingsStore decryptionFailure = new SettingsStore(3, null);
                            decryptionFailure.error = new Throwable("DECRIPTION_ERROR");
                            EventBus.getInstance().post(decryptionFailure);
                            return;
                        }
                        // Settings are read back from the body that the try block just overwrote,
                        // so the decrypted values, not the encrypted ones, are stored.
                        SettingsStore.getInstance().getClass();
                        SettingsStore.markEmailActivityPlayed();
                        SettingsStore.getInstance().setClientId(((sfmodels.OrgInfoResponse) response.body()).getResult().getClientId());
                        SettingsStore.getInstance().setOrgSfOauthUrl(((sfmodels.OrgInfoResponse) response.body()).getResult().getOrgSfOauthUrl());
                        SettingsStore.getInstance().setOrgId(((sfmodels.OrgInfoResponse) response.body()).getResult().getOrgId());
                        SettingsStore.getInstance().setOrgName(((sfmodels.OrgInfoResponse) response.body()).getResult().getOrg_name());
                        SettingsStore.getInstance().setRestServicesBaseUrl(((sfmodels.OrgInfoResponse) response.body()).getResult().getSimpplr_rest_services_base_url());
                        SettingsStore.getInstance().setSimpplrBaseUrl(((sfmodels.OrgInfoResponse) response.body()).getResult().getSimpplrBaseUrl());
                        // The email comes from extra, so a non-String extra throws a
                        // ClassCastException here.
                        SettingsStore.getInstance().setUserEmail((String) loginEmail);
                        // With flag true only the analytics hook runs and no result event is
                        // posted; with flag false listeners receive the filled response.
                        if (loginFlag) {
                            AnalyticsManager2.getInstance().getClass();
                            AnalyticsManager2.onOrgInfoLoaded();
                        } else {
                            SettingsStore loginResult = new SettingsStore(3, null);
                            loginResult.result = (sfmodels.OrgInfoResponse) response.body();
                            EventBus.getInstance().post(loginResult);
                        }
                        // Reached only after all settings are stored, so a "yes" status means the
                        // org info was decrypted and saved.
                        AuthService.sendEmailStatus((AuthService) this.target, AnalyticsEvent.workEmailLogin, (String) loginEmail, "yes");
                        return;
                    }
                    // Non-success body or status: the failure event is posted with whatever body
                    // arrived, which may be null.
                    SettingsStore loginFailure = new SettingsStore(3, null);
                    loginFailure.result = (sfmodels.OrgInfoResponse) response.body();
                    EventBus.getInstance().post(loginFailure);
                    // When a body exists, its error code and message are logged as a JSON
                    // analytics event; with no body only a plain "no" status is sent.
                    if (response.body() != null) {
                        sfmodels.OrgInfoResponse errorResponse = (sfmodels.OrgInfoResponse) response.body();
                        int errorCode = errorResponse.getErrorCode();
                        String message = errorResponse.getMessage();
                        JSONObject errorJson = new JSONObject();
                        try {
                            errorJson.put("status", "no");
                            errorJson.put("email", (String) loginEmail);
                            errorJson.put("error_code", errorCode);
                            errorJson.put("error_message", message);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            v.G(exception);
                        }
                        AnalyticsLogger.logEvent(AnalyticsEvent.workEmailLogin, errorJson);
                    } else {
                        AuthService.sendEmailStatus((AuthService) this.target, AnalyticsEvent.workEmailLogin, (String) loginEmail, "no");
                    }
                }
                return;
            case 1:
                String statusKey = this.key;
                boolean statusFlag = this.flag;
                boolean[] statusResult = (boolean[]) this.extra;
                // Accepts a successful response whose status is not "error"; a null body or null
                // status also passes this outer check.
                if (response != null && response.isSuccessful() && response.errorBody() == null && (response.body() == null || ((FeedbackStatusResponse) response.body()).getStatus() == null || !((FeedbackStatusResponse) response.body()).getStatus().equalsIgnoreCase("error"))) {
                    // Only an explicit "success" keeps the optimistic state; a null body or a
                    // status such as "pending" reaches the revert below.
                    if (response.body() != null && ((FeedbackStatusResponse) response.body()).getStatus() != null && ((FeedbackStatusResponse) response.body()).getStatus().equalsIgnoreCase("success")) {
                        // A success with a null or empty site key leaves the holder slot
                        // unchanged.
                        if (statusKey != null && !statusKey.isEmpty()) {
                            statusResult[0] = true;
                        }
                        return;
                    }
                    ((AuthService) this.target).getClass();
                    AuthService.publishSiteState(statusKey, !statusFlag);
                    statusResult[0] = false;
                    return;
                }
                // A failed response reverts it too.
                AuthService.publishSiteState(statusKey, !statusFlag);
                statusResult[0] = false;
                return;
            case 2:
                // Unlike kind 1, a null body or null status counts as failure here; any of these
                // conditions publishes the negated flag, e.g. flag true publishes Boolean.FALSE.
                if (response == null || !response.isSuccessful() || response.errorBody() != null || response.body() == null || ((FeedbackStatusResponse) response.body()).getStatus() == null || ((FeedbackStatusResponse) response.body()).getStatus().equalsIgnoreCase("error")) {
                    ((AuthService) this.target).getClass();
                    AuthService.publishContentUpdate(Boolean.valueOf(!this.flag), this.key, (aq.ContentType) this.extra);
                    return;
                }
                return;
            case 3:
                Sites_DashBoard_Pages_PageDetail_Activity pageDetail = (Sites_DashBoard_Pages_PageDetail_Activity) this.target;
                // Checks getActivity here, whereas onFailure checks context; either way a detached
                // screen is left untouched.
                if (pageDetail.getActivity() == null || !pageDetail.isAdded()) {
                    return;
                }
                // Set before the body is examined, so an error response also counts as received.
                pageDetail.responseReceived = true;
                pageDetail.hideProgress();
                SwipeRefreshLayout swipeRefreshLayout = pageDetail.swipeRefreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                    pageDetail.swipeRefreshLayout.setRefreshing(false);
                }
                // Same acceptance rule as kind 1: null body or null status passes, only an "error"
                // status or a failed response goes to the error branch.
                if (response != null && response.isSuccessful() && response.errorBody() == null && (response.body() == null || ((pages.PageListResponse) response.body()).getStatus() == null || !((pages.PageListResponse) response.body()).getStatus().equalsIgnoreCase("error"))) {
                    if (response.body() != null && ((pages.PageListResponse) response.body()).getResult() != null) {
                        // A positive token is stored as is, e.g. 20 stays 20; zero or a negative
                        // token is stored as -1. The same file and key names are read back further
                        // down.
                        if (((pages.PageListResponse) response.body()).getResult().getNextPageToken() > 0) {
                            SettingsStore sessionManager = SettingsStore.getInstance();
                            int nextPageToken = ((pages.PageListResponse) response.body()).getResult().getNextPageToken();
                            sessionManager.getClass();
                            CallbackUtils.putInt(BaseApplication.instance, "NextPageTokenPopular", 0, "nextPageTokenPagesListing_Site_SitedashBoard", nextPageToken);
                        } else {
                            SettingsStore.getInstance().getClass();
                            CallbackUtils.putInt(BaseApplication.instance, "NextPageTokenPopular", 0, "nextPageTokenPagesListing_Site_SitedashBoard", -1);
                        }
                        // The category title comes from the first item only; an empty list leaves
                        // the previous title. A null item list throws here.
                        if (((pages.PageListResponse) response.body()).getResult().getListOfItems().size() > 0 && ((pages.PageItem) ((pages.PageListResponse) response.body()).getResult().getListOfItems().get(0)).getCategoryName() != null) {
                            pageDetail.categoryTitle.setText(((pages.PageItem) ((pages.PageListResponse) response.body()).getResult().getListOfItems().get(0)).getCategoryName());
                        }
                        // A null pageList skips every list and adapter update, leaving the screen
                        // with progress hidden only.
                        if (pageDetail.pageList != null) {
                            pageDetail.pageList.clear();
                            pageDetail.pageList.addAll(((pages.PageListResponse) response.body()).getResult().getListOfItems());
                            // The adapter is created once and reused, so key and extra reach it
                            // only from the first callback that builds it.
                            if (pageDetail.adapter == null) {
                                pageDetail.adapter = new adapters.PagesAdapter(pageDetail.pageList, pageDetail.context, pageDetail.recyclerView, this.key, (String) this.extra);
                            }
                            // Without flag, recycled views are cleared and the adapter attached;
                            // with flag, the existing adapter is notified and given the stored
                            // token, with -2 when none is stored.
                            if (!this.flag) {
                                pageDetail.recyclerView.getRecycledViewPool().clear();
                                pageDetail.recyclerView.setAdapter(pageDetail.adapter);
                            } else {
                                pageDetail.adapter.notifyDataSetChanged();
                                adapters.PagesAdapter pagesAdapter = pageDetail.adapter;
                                pagesAdapter.getClass();
                                pagesAdapter.nextPageToken = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("nextPageTokenPagesListing_Site_SitedashBoard", -2);
                            }
                            // An empty result shows the empty view and returns without changing
                            // the list's visibility.
                            if (pageDetail.pageList == null || pageDetail.pageList.size() <= 0) {
                                pageDetail.emptyView.setVisibility(View.VISIBLE);
                                return;
                            }
                            // A non-empty result shows the list, sets the adapter again and hides
                            // the empty view.
                            pageDetail.recyclerView.setVisibility(View.VISIBLE);
                            pageDetail.recyclerView.setAdapter(pageDetail.adapter);
                            pageDetail.emptyView.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (response != null && (pageDetail.getActivity() instanceof HttpRequestActivity)) {
                    pageDetail.showError(((HttpRequestActivity) pageDetail.getActivity()).mapResponseError(response), pageDetail.pageList.size(), pageDetail.emptyView, pageDetail.emptyStateIcon, pageDetail.emptyStateText);
                    return;
                } else {
                    return;
                }
            case 4:
                // Mirrors kind 0 with the zeusmodels types; it also reads redirect_url, does not
                // read login_using_mobile_browser, and stores the org id and base URL through
                // different SettingsStore calls.
                String zeusLoginKey = this.key;
                boolean zeusLoginFlag = this.flag;
                Serializable zeusLoginEmail = this.extra;
                if (response != null && response.isSuccessful() && response.errorBody() == null) {
                    if (response.body() != null && ((zeusmodels.OrgInfoResponse) response.body()).getStatus() != null && ((zeusmodels.OrgInfoResponse) response.body()).getStatus().equalsIgnoreCase("success")) {
                        String zeusOrgInfo = ((zeusmodels.OrgInfoResponse) response.body()).getResult().getOrgInfo();
                        String zeusOrgId = ((zeusmodels.OrgInfoResponse) response.body()).getResult().getOrgId();
                        // Concatenating with "" gives the key prefix; the suffix rule is the same
                        // as in kind 0.
                        String keyBase = StringUtils.concat(zeusLoginKey, "");
                        // The decryption key is the key string followed by the last six characters of the org id.
                        String zeusDecryptionKey = zeusOrgId.length() >= 6 ? StringUtils.builderOf(keyBase).append(zeusOrgId.substring(zeusOrgId.length() - 6)).toString() : StringUtils.concat(keyBase, zeusOrgId);
                        try {
                            JSONObject zeusOrgInfoJson = new JSONObject(DeviceConfig.decrypt(zeusOrgInfo, zeusDecryptionKey));
                            ((zeusmodels.OrgInfoResponse) response.body()).getResult().setOrgId(zeusOrgInfoJson.getString("org_id"));
                            ((zeusmodels.OrgInfoResponse) response.body()).getResult().setOrg_name(zeusOrgInfoJson.getString("org_name"));
                            ((zeusmodels.OrgInfoResponse) response.body()).getResult().setSimpplrHomeUrl(zeusOrgInfoJson.getString("simpplr_home_url"));
                            ((zeusmodels.OrgInfoResponse) response.body()).getResult().setSimpplrBaseUrl(zeusOrgInfoJson.getString("simpplr_base_url"));
                            ((zeusmodels.OrgInfoResponse) response.body()).getResult().setSimpplr_rest_services_base_url(zeusOrgInfoJson.getString("simpplr_rest_services_base_url"));
                            ((zeusmodels.OrgInfoResponse) response.body()).getResult().setOrgSfOauthUrl(zeusOrgInfoJson.getString("org_sf_oauth_url"));
                            ((zeusmodels.OrgInfoResponse) response.body()).getResult().setOrgSfInstanceUrl(zeusOrgInfoJson.getString("org_sf_instance_url"));
                            ((zeusmodels.OrgInfoResponse) response.body()).getResult().setClientId(zeusOrgInfoJson.getString("client_id"));
                            ((zeusmodels.OrgInfoResponse) response.body()).getResult().setRedirect_url(zeusOrgInfoJson.getString("redirect_url"));
                            ((zeusmodels.OrgInfoResponse) response.body()).getResult().setClientSecret(zeusOrgInfoJson.getString("client_secret"));
                            ((zeusmodels.OrgInfoResponse) response.body()).getResult().setAutoFillDomain(zeusOrgInfoJson.getInt("auto_fill_domain") == 1);
                            ((zeusmodels.OrgInfoResponse) response.body()).getResult().setMobile_app_pulse_image_url(zeusOrgInfoJson.getString("mobile_app_pulse_image_url"));
                            ((zeusmodels.OrgInfoResponse) response.body()).getResult().setMobile_app_splash_image_url(zeusOrgInfoJson.getString("mobile_app_splash_image_url"));
                        } catch (Exception exception) {
                            v.G(exception);
                            exception.printStackTrace();
                            // Decryption failure posts a j_2 event whose A field carries
                            // DECRIPTION_ERROR, then returns before any settings are stored.
                            com.google.firebase.database.core.view.j_2 zeusDecryptionFailure = new com.google.firebase.database.core.view.j_2();
                            zeusDecryptionFailure.A = new Throwable("DECRIPTION_ERROR");
                            EventBus.getInstance().post(zeusDecryptionFailure);
                            return;
                        }
                        SettingsStore.getInstance().getClass();
                        SettingsStore.markEmailActivityPlayed();
                        SettingsStore.getInstance().setClientId(((zeusmodels.OrgInfoResponse) response.body()).getResult().getClientId());
                        SettingsStore.getInstance().setOrgSfOauthUrl(((zeusmodels.OrgInfoResponse) response.body()).getResult().getOrgSfOauthUrl());
                        SettingsStore.getInstance().setOrgIdFromEmail(((zeusmodels.OrgInfoResponse) response.body()).getResult().getOrgId());
                        SettingsStore.getInstance().setOrgName(((zeusmodels.OrgInfoResponse) response.body()).getResult().getOrg_name());
                        SettingsStore.getInstance().getClass();
                        ((zeusmodels.OrgInfoResponse) response.body()).getResult().getSimpplr_rest_services_base_url();
                        SettingsStore.getInstance().getClass();
                        SettingsStore.setBaseUrl(((zeusmodels.OrgInfoResponse) response.body()).getResult().getSimpplr_rest_services_base_url());
                        SettingsStore.getInstance().getClass();
                        String redirect_url = ((zeusmodels.OrgInfoResponse) response.body()).getResult().getRedirect_url();
                        // The cached redirect URL changes only for a non-empty value that differs
                        // from it: cached "a" and new "a" does nothing, new "b" replaces it.
                        if (AppUtils.isNonEmpty(redirect_url) && (!AppUtils.isNonEmpty(FileUploadCache.redirectUrl) || !FileUploadCache.redirectUrl.equals(redirect_url))) {
                            FileUploadCache.redirectUrl = redirect_url;
                            // The database copy is written only when a user is logged in;
                            // otherwise only the in-memory FileUploadCache value changes.
                            if (SettingsStore.isUserLoggedIn()) {
                                DatabaseHolder.getDatabase().putString("redirectUrl", redirect_url);
                            }
                        }
                        // Same split as kind 0: flag true calls AnalyticsTracker.onOrgInfoLoaded,
                        // otherwise a j_2 event with s set to the response is posted.
                        if (zeusLoginFlag) {
                            AnalyticsTracker.getInstance().getClass();
                            AnalyticsTracker.onOrgInfoLoaded();
                        } else {
                            com.google.firebase.database.core.view.j_2 zeusLoginResult = new com.google.firebase.database.core.view.j_2();
                            zeusLoginResult.s = (zeusmodels.OrgInfoResponse) response.body();
                            EventBus.getInstance().post(zeusLoginResult);
                        }
                        ContentRepository.sendEmailStatus((ContentRepository) this.target, TrackingEvent.workEmailLogin, (String) zeusLoginEmail, "yes");
                        return;
                    }
                    // Failure path mirrors kind 0, posting a j_2 event whose s field holds the
                    // possibly null body.
                    com.google.firebase.database.core.view.j_2 zeusLoginFailure = new com.google.firebase.database.core.view.j_2();
                    zeusLoginFailure.s = (zeusmodels.OrgInfoResponse) response.body();
                    EventBus.getInstance().post(zeusLoginFailure);
                    if (response.body() != null) {
                        zeusmodels.OrgInfoResponse errorResponse = (zeusmodels.OrgInfoResponse) response.body();
                        int errorCode = errorResponse.getErrorCode();
                        String message = errorResponse.getMessage();
                        JSONObject errorJson = new JSONObject();
                        try {
                            errorJson.put("status", "no");
                            errorJson.put("email", (String) zeusLoginEmail);
                            errorJson.put("error_code", errorCode);
                            errorJson.put("error_message", message);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            v.G(exception);
                        }
                        AnalyticsTracker.logEvent(TrackingEvent.workEmailLogin, errorJson);
                    } else {
                        ContentRepository.sendEmailStatus((ContentRepository) this.target, TrackingEvent.workEmailLogin, (String) zeusLoginEmail, "no");
                    }
                }
                return;
            case 5:
                // Mirrors kind 1 with ContentRepository: only an explicit "success" with a
                // non-empty key sets the holder to true.
                String zeusStatusKey = this.key;
                boolean zeusStatusFlag = this.flag;
                boolean[] zeusStatusResult = (boolean[]) this.extra;
                if (response != null && response.isSuccessful() && response.errorBody() == null && (response.body() == null || ((FeedbackStatusResponse) response.body()).getStatus() == null || !((FeedbackStatusResponse) response.body()).getStatus().equalsIgnoreCase("error"))) {
                    if (response.body() != null && ((FeedbackStatusResponse) response.body()).getStatus() != null && ((FeedbackStatusResponse) response.body()).getStatus().equalsIgnoreCase("success")) {
                        if (zeusStatusKey != null && !zeusStatusKey.isEmpty()) {
                            zeusStatusResult[0] = true;
                        }
                        return;
                    }
                    ContentRepository.publishSiteState(zeusStatusKey, !zeusStatusFlag);
                    zeusStatusResult[0] = false;
                    return;
                }
                ContentRepository.publishSiteState(zeusStatusKey, !zeusStatusFlag);
                zeusStatusResult[0] = false;
                return;
            case 6:
                // Mirrors kind 2: any failure condition, including a null body or status,
                // publishes the negated flag for this content id and type.
                if (response == null || !response.isSuccessful() || response.errorBody() != null || response.body() == null || ((FeedbackStatusResponse) response.body()).getStatus() == null || ((FeedbackStatusResponse) response.body()).getStatus().equalsIgnoreCase("error")) {
                    ContentRepository.publishContentUpdate(Boolean.valueOf(!this.flag), this.key, (aq.ContentType) this.extra);
                    return;
                }
                return;
            default:
                // Mirrors kind 3 for any kind other than 0 to 6, using
                // sitepages.SitePageListResponse, SitePagesAdapter and the same preference file
                // and key for the token.
                com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity zeusPageDetail = (com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity) this.target;
                if (zeusPageDetail.getActivity() == null || !zeusPageDetail.isAdded()) {
                    return;
                }
                zeusPageDetail.responseReceived = true;
                zeusPageDetail.hideProgress();
                SwipeRefreshLayout zeusSwipeRefreshLayout = zeusPageDetail.swipeRefreshLayout;
                if (zeusSwipeRefreshLayout != null) {
                    zeusSwipeRefreshLayout.setEnabled(true);
                    zeusPageDetail.swipeRefreshLayout.setRefreshing(false);
                }
                if (response != null && response.isSuccessful() && response.errorBody() == null && (response.body() == null || ((sitepages.SitePageListResponse) response.body()).getStatus() == null || !((sitepages.SitePageListResponse) response.body()).getStatus().equalsIgnoreCase("error"))) {
                    if (response.body() != null && ((sitepages.SitePageListResponse) response.body()).getResult() != null) {
                        // Same token rule as kind 3: a positive token is stored, anything else
                        // becomes -1, so both page screens share one stored value.
                        if (((sitepages.SitePageListResponse) response.body()).getResult().getNextPageToken() > 0) {
                            SettingsStore settingsStore = SettingsStore.getInstance();
                            int nextPageToken = ((sitepages.SitePageListResponse) response.body()).getResult().getNextPageToken();
                            settingsStore.getClass();
                            CallbackUtils.putInt(BaseApplication.instance, "NextPageTokenPopular", 0, "nextPageTokenPagesListing_Site_SitedashBoard", nextPageToken);
                        } else {
                            SettingsStore.getInstance().getClass();
                            CallbackUtils.putInt(BaseApplication.instance, "NextPageTokenPopular", 0, "nextPageTokenPagesListing_Site_SitedashBoard", -1);
                        }
                        if (((sitepages.SitePageListResponse) response.body()).getResult().getListOfItems().size() > 0 && ((sitepages.SitePageListResponse) response.body()).getResult().getListOfItems().get(0).getCategoryName() != null) {
                            zeusPageDetail.categoryTitle.setText(((sitepages.SitePageListResponse) response.body()).getResult().getListOfItems().get(0).getCategoryName());
                        }
                        if (zeusPageDetail.pageList != null) {
                            zeusPageDetail.pageList.clear();
                            zeusPageDetail.pageList.addAll(((sitepages.SitePageListResponse) response.body()).getResult().getListOfItems());
                            if (zeusPageDetail.adapter == null) {
                                zeusPageDetail.adapter = new zeusadapters.SitePagesAdapter(zeusPageDetail.pageList, zeusPageDetail.context, zeusPageDetail.recyclerView, this.key, (String) this.extra);
                            }
                            // As in kind 3, flag chooses between re-attaching the adapter and
                            // notifying it and copying in the stored token, with -2 when none is
                            // stored.
                            if (!this.flag) {
                                zeusPageDetail.recyclerView.getRecycledViewPool().clear();
                                zeusPageDetail.recyclerView.setAdapter(zeusPageDetail.adapter);
                            } else {
                                zeusPageDetail.adapter.notifyDataSetChanged();
                                zeusadapters.SitePagesAdapter sitePagesAdapter = zeusPageDetail.adapter;
                                sitePagesAdapter.getClass();
                                sitePagesAdapter.nextPageToken = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("nextPageTokenPagesListing_Site_SitedashBoard", -2);
                            }
                            if (zeusPageDetail.pageList == null || zeusPageDetail.pageList.size() <= 0) {
                                zeusPageDetail.emptyView.setVisibility(View.VISIBLE);
                                return;
                            }
                            zeusPageDetail.recyclerView.setVisibility(View.VISIBLE);
                            zeusPageDetail.recyclerView.setAdapter(zeusPageDetail.adapter);
                            zeusPageDetail.emptyView.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (response != null && (zeusPageDetail.getActivity() instanceof com.oblalin.aurora.zeus.HttpRequestActivity)) {
                    zeusPageDetail.showError(((com.oblalin.aurora.zeus.HttpRequestActivity) zeusPageDetail.getActivity()).toHttpError(response), zeusPageDetail.pageList.size(), zeusPageDetail.emptyView, zeusPageDetail.emptyStateIcon, zeusPageDetail.emptyStateText);
                    return;
                } else {
                    return;
                }
        }
    }
}
