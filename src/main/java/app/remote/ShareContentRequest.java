/*
 * Sends the params map through restApi.shareContent and returns a LiveData at once. getInstance
 * lazily creates one shared instance under double-checked locking on the class.
 */
package app.remote;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.WeakHashMap;

import okhttp3.RequestBody;

import app.callbacks.ResponseCallback;

import retrofit2.Call;

public final class ShareContentRequest extends ApiRequest {

    public static ShareContentRequest instance;

    public static ShareContentRequest getInstance() {
        if (instance == null) {
            synchronized (ShareContentRequest.class) {
                if (instance == null) {
                    instance = new ShareContentRequest();
                }
            }
        }
        return instance;
    }

    @Override
    public final LiveData execute(String relativeUrl
            , WeakHashMap params, RequestBody body) {
        MutableLiveData liveData = new MutableLiveData();
        // The whole params map is passed as the call's data.
        Call call = restApi.shareContent(params);
        // The callback holds the LiveData, so any result reaches observers of the returned object
        // only after the response arrives.
        call.enqueue(new ResponseCallback(this, liveData, 5));
        return liveData;
}
}
