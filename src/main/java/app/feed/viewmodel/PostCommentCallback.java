/*
 * Turns the reply to postFeedComment into a ResourceEvent on liveData and a FeedPostRequest on
 * FeedPoster. A body whose status is not error counts as success: its result goes into a
 * SuccessData, and ShareSuccess is tracked when the post came from the share extension. An error
 * status, a missing body or status, and a network failure all go through
 * FeedCommentViewModel.buildErrorResult. That method emits the failed request and returns the
 * wrapper that liveData receives.
 */
package app.feed.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.WeakHashMap;

import app.analytics.AnalyticsManager2;

import app.dialogs.FeedEntryPoint;

import app.state.ResourceEvent;
import app.state.ResultWrapper;
import app.state.SuccessData;

import app.share.ShareResponse;

import app.util.FeedPoster;

import com.oblalin.aurora.zeus.model.feed.FeedPostRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This handles the reply to postFeedComment. It sets liveData and emits a FeedPostRequest on
 * FeedPoster, marked "added" or "failed".
 */
public final class PostCommentCallback implements Callback {
    public final FeedCommentViewModel owner;
    public final MutableLiveData liveData;
    public final FeedEntryPoint feedListingType;
    /**
     * The params map after FeedCommentViewModel removed its control keys. buildFeedItem reads
     * content_id and site_id from it.
     */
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
        // buildFeedItem parses this id with Integer.parseInt, so each reply must carry a numeric
        // REQUEST-ID header.
        String requestId = response.raw().headers().get("REQUEST-ID");
        ShareResponse feedResponse = (ShareResponse) response.body();
        FeedCommentViewModel owner1 = this.owner;

        if (feedResponse != null && feedResponse.getStatus() != null) {
            // The status is compared case-insensitively, so "Error" also takes the failure path,
            // while any other value, such as "ok", counts as success.
            if (!feedResponse.getStatus().equalsIgnoreCase("error")) {
                SuccessData successData = new SuccessData();
                successData.data = feedResponse.getResult();
                ResourceEvent resource1 = new ResourceEvent(successData);
                FeedPostRequest commentRequest = owner1.buildFeedItem(feedResponse.getResult(), feedListingType, requestId, "added", options, isExternalShare);
                FeedPoster.getInstance().emit(commentRequest);

                if (isComingFromShareExtension) {
                    AnalyticsManager2.getInstance().trackEvent("ShareSuccess");
                }
                // Observers get the same result object that went into the emitted request.
                liveData.setValue(resource1);

            } else {
                // For an "error" status the message comes from the raw reply's message, not from the body.
                String message = response.raw().message();
                ResultWrapper resultWrapper = FeedCommentViewModel.buildErrorResult(feedResponse.getResult(), owner1, feedListingType, message, requestId, options, isExternalShare);
                ResourceEvent resource = new ResourceEvent(resultWrapper);
                liveData.setValue(resource);
            }
        } else {
            // With no body or no status there is no result to pass, so
            // ResponseMapper.errorFromResponse supplies the message and the failed request carries
            // a null result.
            String message = mapper.ResponseMapper.errorFromResponse(response).getMessage();
            ResultWrapper resultWrapper = FeedCommentViewModel.buildErrorResult(null, owner1, feedListingType, message, requestId, options, isExternalShare);
            ResourceEvent resource = new ResourceEvent(resultWrapper);
            liveData.setValue(resource);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // With no reply to read, the id comes from the REQUEST-ID header of the request that was
        // sent.
        String requestId = call.request().header("REQUEST-ID");
        t.printStackTrace();

        FeedCommentViewModel owner1 = this.owner;
        // Throwable.getMessage may be null, in which case the wrapper's message is null.
        String message = t.getMessage();
        ResultWrapper wrapper = FeedCommentViewModel.buildErrorResult(null, owner1, feedListingType, message, requestId, options, isExternalShare);
        ResourceEvent r = new ResourceEvent(wrapper);
        liveData.setValue(r);
    }

}
