package app.feed.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.WeakHashMap;

import app.analytics.AnalyticsTracker;

import app.dialogs.FeedEntryPoint;

import app.resource.Resource;
import app.resource.ResultWrapper;
import app.resource.SuccessData;

import app.response.FeedResponse;

import app.support.AppBarInsetsListener;

import com.oblalin.aurora.zeus.model.feed.FeedPostRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This handles the reply to postFeedComment. It sets liveData and emits a FeedPostRequest on
 * AppBarInsetsListener, marked "added" or "failed".
 */
public final class PostCommentCallback implements Callback {
    public final FeedCommentViewModel owner;
    public final MutableLiveData liveData;
    public final FeedEntryPoint feedListingType;
    public final Map options;
    public final boolean isExternalShare;
    public final boolean isComingFromShareExtension;

    public PostCommentCallback(FeedCommentViewModel owner, FeedEntryPoint feedListingType, WeakHashMap options, boolean isExternalShare, boolean isComingFromShareExtension, MutableLiveData liveData) {
        this.owner = owner;
        this.feedListingType = feedListingType;
        this.options = options;
        this.isExternalShare = isExternalShare;
        this.isComingFromShareExtension = isComingFromShareExtension;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // This "REQUEST-ID" value goes to Integer.parseInt in buildFeedItem, so a null or
        // non-numeric value throws there.
        String requestId = response.raw().headers().get("REQUEST-ID");
        FeedResponse feedResponse = (FeedResponse) response.body();
        FeedCommentViewModel owner1 = this.owner;

        if (feedResponse != null && feedResponse.getStatus() != null) {
            // Any status other than "error", compared ignoring case, counts as success, including
            // unknown values.
            if (!feedResponse.getStatus().equalsIgnoreCase("error")) {
                SuccessData successData = new SuccessData();
                successData.data = feedResponse.getResult();
                Resource resource1 = new Resource(successData);
                FeedPostRequest commentRequest = owner1.buildFeedItem(feedResponse.getResult(), feedListingType, requestId, "added", options, isExternalShare);
                AppBarInsetsListener.getInstance().emit(commentRequest);

                // ShareSuccess is tracked from the flag given to this callback, not from options.
                if (isComingFromShareExtension) {
                    AnalyticsTracker.getInstance().trackEvent("ShareSuccess");
                }
                liveData.setValue(resource1);

            } else {
                // For an "error" status the message comes from the raw reply's message, not from the body.
                String message = response.raw().message();
                ResultWrapper resultWrapper = FeedCommentViewModel.buildErrorResult(feedResponse.getResult(), owner1, feedListingType, message, requestId, options, isExternalShare);
                Resource resource = new Resource(resultWrapper);
                liveData.setValue(resource);
            }
        } else {
            // Get error message using BaseViewModel helper
            String message = owner1.getError(response).getMessage();
            // With no body or no status there is no result, so null goes into the failed item.
            ResultWrapper resultWrapper = FeedCommentViewModel.buildErrorResult(null, owner1, feedListingType, message, requestId, options, isExternalShare);
            Resource resource = new Resource(resultWrapper);
            liveData.setValue(resource);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // With no response available, the "REQUEST-ID" is read from the request instead.
        String requestId = call.request().a("REQUEST-ID");
        t.printStackTrace();

        FeedCommentViewModel owner1 = this.owner;
        String message = t.getMessage();
        ResultWrapper wrapper = FeedCommentViewModel.buildErrorResult(null, owner1, feedListingType, message, requestId, options, isExternalShare);
        Resource r = new Resource(wrapper);
        liveData.setValue(r);
    }

}
