package data.loaders;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.i0_2;

import com.oblalin.aurora.sfcore.model.feed.FeedResult;

import java.util.WeakHashMap;

import okhttp3.z_2;

import app.callbacks.ResponseCallback;
import app.remote.ApiRequest;

public final class FeedLoader extends ApiRequest {
    public static FeedLoader instance;
    public FeedResult feedResult;

    public static FeedLoader getInstance() {
        if (instance == null) {
            synchronized (FeedLoader.class) {
                if (instance == null) {
                    instance = new FeedLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public final e0_2 execute(String param, WeakHashMap params, final z_2 args) {
        // A new holder for each call. params is sent with the request and also handed to the
        // callback.
        i0_2 feedResultLive = new i0_2();
        this.restApi.feed(params).enqueue(new ResponseCallback(2, this, params, feedResultLive));
        return feedResultLive;
    }
}
