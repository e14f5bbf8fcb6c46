/*
 * Retrofit callback that settles an optimistic favorite change once the server answers. The caller
 * publishes the new state before sending the request, then hands this callback the owner, that
 * state and a mode. Modes 0 and 1 roll back through ContentRepository.publishContentState, and any
 * other mode rolls back through AuthService.updateSiteState. A confirmed "success" status sets
 * flags[0] to true, while a transport failure or any other reply publishes the opposite of liked
 * and sets flags[0] to false.
 */
package app.api;

import aq.ContentType;

import qs.ContentActionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.callbacks.AuthService;

import feedbackmodel.FeedbackStatusResponse;

/**
 * One instance serves one request, and every field is final, so the item, state and mode are fixed
 * for the callback's life.
 */
public final class ContentActionCallback implements Callback {
    /**
     * ContentRepository.favoriteContent passes 0 and favoriteFile passes 1. Any other value
     * switches both the owner cast and the expected response body type.
     */
    public final int mode;
    public final Enum contentType;
    public final String contentId;
    /**
     * Shared with the caller. Only index 0 is written here: true when the server confirmed, false
     * on rollback.
     */
    public final boolean[] flags;
    /**
     * The state already published optimistically. Rollback publishes its negation, so liked=true
     * republishes false.
     */
    public final boolean liked;
    /**
     * Cast to ContentRepository in modes 0 and 1 and to AuthService otherwise. The mode must match
     * the owner's real type or the cast throws ClassCastException.
     */
    public final Object owner;

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable throwable) {
        // Every mode logs the error and reverts. The modes differ only in which owner method
        // republishes the state.
        switch (this.mode) {
            case 0:
                throwable.printStackTrace();
                ((ContentRepository) this.owner).publishContentState(Boolean.valueOf(this.liked ? false : true), this.contentId, (ContentType) this.contentType);
                this.flags[0] = false;
                return;
            case 1:
                throwable.printStackTrace();
                ((ContentRepository) this.owner).publishContentState(Boolean.valueOf(this.liked ? false : true), this.contentId, (ContentType) this.contentType);
                this.flags[0] = false;
                return;
            default:
                throwable.printStackTrace();
                ((AuthService) this.owner).updateSiteState(Boolean.valueOf(this.liked ? false : true), this.contentId, (ContentType) this.contentType);
                this.flags[0] = false;
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response apiResponse) {
        // Modes 0 and 1 read a ContentActionResponse body and the default mode a
        // FeedbackStatusResponse. All three judge getStatus() the same way.
        switch (this.mode) {
            case 0:
                // Anything but a successful body with a "success" status rolls back the shown
                // state, as onFailure does.
                if (apiResponse != null && apiResponse.isSuccessful() && apiResponse.errorBody() == null && apiResponse.body() != null && ((ContentActionResponse) apiResponse.body()).getStatus() != null && !((ContentActionResponse) apiResponse.body()).getStatus().equalsIgnoreCase("error")) {
                    ContentActionResponse contentActionResponse = (ContentActionResponse) apiResponse.body();
                    // Reached only with a status that is not "error". Only "success" in any case
                    // confirms, so a status such as "pending" still takes the rollback branch.
                    if (contentActionResponse != null && contentActionResponse.getStatus() != null && contentActionResponse.getStatus().equalsIgnoreCase("success")) {
                        this.flags[0] = true;
                        return;
                    } else {
                        ((ContentRepository) this.owner).publishContentState(Boolean.valueOf(this.liked ? false : true), this.contentId, (ContentType) this.contentType);
                        this.flags[0] = false;
                        return;
                    }
                }
                ((ContentRepository) this.owner).publishContentState(Boolean.valueOf(this.liked ? false : true), this.contentId, (ContentType) this.contentType);
                this.flags[0] = false;
                return;
            // Same checks and rollback as mode 0. Only the calling method differs.
            case 1:
                if (apiResponse != null && apiResponse.isSuccessful() && apiResponse.errorBody() == null && apiResponse.body() != null && ((ContentActionResponse) apiResponse.body()).getStatus() != null && !((ContentActionResponse) apiResponse.body()).getStatus().equalsIgnoreCase("error")) {
                    ContentActionResponse contentActionResponse2 = (ContentActionResponse) apiResponse.body();
                    if (contentActionResponse2 != null && contentActionResponse2.getStatus() != null && contentActionResponse2.getStatus().equalsIgnoreCase("success")) {
                        this.flags[0] = true;
                        return;
                    } else {
                        ((ContentRepository) this.owner).publishContentState(Boolean.valueOf(this.liked ? false : true), this.contentId, (ContentType) this.contentType);
                        this.flags[0] = false;
                        return;
                    }
                }
                ((ContentRepository) this.owner).publishContentState(Boolean.valueOf(this.liked ? false : true), this.contentId, (ContentType) this.contentType);
                this.flags[0] = false;
                return;
            default:
                // Same checks as modes 0 and 1, but the body is a FeedbackStatusResponse and
                // rollback goes through AuthService.updateSiteState.
                if (apiResponse != null && apiResponse.isSuccessful() && apiResponse.errorBody() == null && apiResponse.body() != null && ((FeedbackStatusResponse) apiResponse.body()).getStatus() != null && !((FeedbackStatusResponse) apiResponse.body()).getStatus().equalsIgnoreCase("error")) {
                    FeedbackStatusResponse feedbackStatusResponse = (FeedbackStatusResponse) apiResponse.body();
                    if (feedbackStatusResponse != null && feedbackStatusResponse.getStatus() != null && feedbackStatusResponse.getStatus().equalsIgnoreCase("success")) {
                        this.flags[0] = true;
                        return;
                    } else {
                        ((AuthService) this.owner).updateSiteState(Boolean.valueOf(this.liked ? false : true), this.contentId, (ContentType) this.contentType);
                        this.flags[0] = false;
                        return;
                    }
                }
                ((AuthService) this.owner).updateSiteState(Boolean.valueOf(this.liked ? false : true), this.contentId, (ContentType) this.contentType);
                this.flags[0] = false;
                return;
        }
    }

    /**
     * The argument order differs from the field order. ContentRepository passes (this, flags,
     * newState, contentId, contentType, mode).
     */
    public ContentActionCallback(Object owner, boolean[] flags, boolean liked, String contentId, Enum contentType, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.flags = flags;
        this.liked = liked;
        this.contentId = contentId;
        this.contentType = contentType;
    }
}
