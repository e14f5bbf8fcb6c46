package app.callbacks;

import com.oblalin.aurora.sfcore.network.IRestApiService;
import com.oblalin.aurora.sfcore.network.IRestExternalApiService;
import com.oblalin.aurora.sfcore.network.RestAPIInterface;

import org.json.JSONObject;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsLogger;
import app.api.ContentRepository;
import aq.ContentType;
import injection.ComponentBuilder;
import okio.v;

/**
 * The backend type 1 repository, ContentRepository's twin: its REST services are injected by the
 * network component, and the optimistic states it publishes go out on the same subjects.
 */
public final class AuthService {
    private static AuthService instance;
    /** The people sync's paging: whether the first page is still due, and the total it announced. */
    public static boolean isFirstPage = true;
    public static int totalRecordCount;

    public RestAPIInterface restApi;
    /** The Call service the asset downloads use: the injected restApi. */
    public RestAPIInterface api;
    public RestAPIInterface restApiTwo;
    public IRestApiService restService;
    public IRestExternalApiService externalRestService;

    public AuthService() {
        ComponentBuilder.builder().build().inject(this);
        api = restApi;
    }

    public static synchronized AuthService getInstance() {
        if (instance == null) {
            instance = new AuthService();
        }
        return instance;
    }

    /** Tracks the work e-mail sign-in step's outcome ("yes" or "no") for the e-mail. */
    public static void sendEmailStatus(AuthService authService, AnalyticsEvent event, String email, String status) {
        JSONObject data = new JSONObject();
        try {
            data.put("status", status);
            data.put("email", email);
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
        }
        AnalyticsLogger.logEvent(event, data);
    }

    public static void publishSiteState(String siteId, boolean favorite) {
        ContentRepository.publishSiteState(siteId, favorite);
    }

    public static void publishContentUpdate(Boolean liked, String contentId, ContentType contentType) {
        ContentRepository.publishContentUpdate(liked, contentId, contentType);
    }

    /** Publishes a content's favourite state, as ContentRepository does for backend type 2. */
    public void updateSiteState(Boolean favorite, String contentId, ContentType contentType) {
        ContentRepository.publishContentState(favorite, contentId, contentType);
    }

    /**
     * Likes or unlikes a content: the new state is published first, and DispatchingCallback kind 2
     * puts the old one back when the server refuses.
     */
    public void likeContent(ContentType contentType, String contentId, boolean like) {
        publishContentUpdate(like, contentId, contentType);
        JSONObject data = new JSONObject();
        try {
            data.put("contentId", contentId);
            data.put("type", contentType.getTypeName().toLowerCase());
            data.put("action", like ? "like" : "unlike");
        } catch (Exception e) {
            v.G(e);
        }
        restApi.likeContent(data.toString()).enqueue(new DispatchingCallback(this, like, contentId, contentType, 2));
    }

    /**
     * Bookmarks or unbookmarks a content ([params] holds recordId and action); the new state is
     * published first and ContentActionCallback puts the old one back when the server refuses.
     */
    public void bookmarkContent(java.util.Map<String, String> params, boolean bookmark, String contentId, ContentType contentType) {
        updateSiteState(bookmark, contentId, contentType);
        restApi.bookmarkContent(params).enqueue(new app.api.ContentActionCallback(this, new boolean[2], bookmark, contentId, contentType, 2));
    }

    /** Checks the work e-mail: its org's sign-in settings arrive encrypted and are opened with the key (DispatchingCallback kind 0). */
    public void getOrgInfo(String email, String key) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("email", email);
        params.put("app_type", "NATIVE");
        restApi.getOrgInfo(config.EnvironmentConfig.getVerifyDomainUrl(), params, key).enqueue(new DispatchingCallback(this, key, email, false, 0));
    }

    /** Starts the people sync's paging over: the next page is the first again, with no total yet. */
    public void reset() {
        isFirstPage = true;
        totalRecordCount = 0;
    }
}
