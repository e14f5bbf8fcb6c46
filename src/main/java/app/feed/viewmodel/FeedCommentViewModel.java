package app.feed.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.WeakHashMap;

import app.analytics.AnalyticsManager2;

import app.dialogs.FeedEntryPoint;

import app.state.ResultWrapper;

import app.util.FeedPoster;

import com.oblalin.aurora.zeus.model.feed.FeedPostRequest;

/**
 * This view model posts a feed comment through restApi2. It reports the outcome both in the
 * returned LiveData and as a FeedPostRequest emitted on FeedPoster.
 */
public final class FeedCommentViewModel extends ApiShareViewModel {

    public static FeedCommentViewModel instance;

    /**
     * This method builds the "FeedPostRequest" object with the passed
     * parameters and returns it.
     */
    public static FeedPostRequest buildFeedItem(FeedPostRequest result, FeedEntryPoint feedListingType, String requestId, String response, Map options, boolean isExternalShare) {
        FeedPostRequest feedPostRequest = new FeedPostRequest();
        feedPostRequest.setResponse(response);
        feedPostRequest.setFeedListingTypes(feedListingType);
        feedPostRequest.setContentId((String) options.get("content_id"));
        feedPostRequest.setChattergroupSiteId((String) options.get("site_id"));
        feedPostRequest.setResult(result);
        feedPostRequest.setExternalShare(isExternalShare);
        feedPostRequest.setRequestId(Integer.parseInt(requestId));
        return feedPostRequest;
    }

    /**
     * This method builds the ResultWrapper object and sets its message
     * to the passed message value.
     * This method also builds and emits the failed "FeedPostRequest" object.
     */
    public static ResultWrapper buildErrorResult(FeedPostRequest result, FeedCommentViewModel owner, FeedEntryPoint feedListingType, String message, String requestId, Map options, boolean isExternalShare) {
        ResultWrapper wrapper = new ResultWrapper();
        wrapper.message = message;
        FeedPostRequest feedPostRequest = buildFeedItem(result, feedListingType, requestId, "failed", options, isExternalShare);
        FeedPoster.getInstance().emit(feedPostRequest);
        if (options.containsKey("isComingFromShareExtension") && (Boolean) options.get("isComingFromShareExtension")) {
            AnalyticsManager2.getInstance().trackEvent("ShareFailure");
        }
        return wrapper;
    }

    public static FeedCommentViewModel getInstance() {
        if (instance == null) {
            synchronized (FeedCommentViewModel.class) {
                if (instance == null) {
                    instance = new FeedCommentViewModel();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> LiveData<T> createLiveData(String url, WeakHashMap<String, T> params) {
        MutableLiveData liveData = new MutableLiveData();
        // Read the request number and remove it from the params.
        int requestNo = (Integer) params.get("requestNo");
        params.remove("requestNo");
        boolean isComingFromShareExtension = (Boolean) params.get("isComingFromShareExtension");
        // Once removed, this key is no longer in params, which later serves as options for
        // buildErrorResult.
        params.remove("isComingFromShareExtension");
        FeedEntryPoint feedListingType = (FeedEntryPoint) params.get("feedlistingtype");
        params.remove("feedlistingtype");
        boolean isExternalShare = false;
        if (params.containsKey("isExternalShare")) {
            isExternalShare = (Boolean) params.get("isExternalShare");
            params.remove("isExternalShare");
        }
        // params is both the request body and the options map, so "content_id" and "site_id" must
        // stay in it. Every value left must be a String.
        restApi2.postFeedComment((WeakHashMap<String, String>) params, requestNo).enqueue(new PostCommentCallback(this, feedListingType, params, isExternalShare, isComingFromShareExtension, liveData));
        return (LiveData<T>) liveData;
    }
}
