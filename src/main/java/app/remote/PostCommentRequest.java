/*
 * Sends a request through restApi.postFeedComment and reports the outcome asynchronously through
 * LiveData. getInstance lazily creates one shared instance, using double-checked locking on the
 * class. execute returns before the network call completes.
 */
package app.remote;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.WeakHashMap;

import okhttp3.RequestBody;

import app.callbacks.ResponseCallback;

import retrofit2.Call;

public final class PostCommentRequest extends ApiRequest {

    public static PostCommentRequest instance;

    public static PostCommentRequest getInstance() {
        if (instance == null) {
            synchronized (PostCommentRequest.class) {
                if (instance == null) {
                    instance = new PostCommentRequest();
                }
            }
        }
        return instance;
    }

    @Override
    public final LiveData execute(String relativeUrl
            , WeakHashMap params, RequestBody body) {
        MutableLiveData liveData = new MutableLiveData();
        // params.get yields null when requestNo is absent, and the cast throws ClassCastException
        // if the entry holds a non-Integer value.
        Call call = restApi.postFeedComment(relativeUrl, (Integer) params.get("requestNo"));
        // The callback is handed the params and the LiveData so that a later response can be
        // posted to the same object returned below.
        call.enqueue(new ResponseCallback(6, this, params, liveData));
        return liveData;
}
}
