/*
 * Singleton loader that requests the feed with the given params map. Each execute call creates its
 * own LiveData, passes it to a response callback together with mode 2, this loader and the params,
 * and returns it, so each caller observes a separate holder.
 */
package data.loaders;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.sfcore.model.feed.FeedResult;

import java.util.WeakHashMap;

import okhttp3.RequestBody;

import app.callbacks.ResponseCallback;
import app.remote.ApiRequest;

public final class FeedLoader extends ApiRequest {
    public static FeedLoader instance;
    public FeedResult feedResult;

    /**
     * Double-checked locking, so at most one instance is made even when threads race on the first
     * call.
     */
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
    public final LiveData execute(String param, WeakHashMap params, final RequestBody args) {
        MutableLiveData feedResultLive = new MutableLiveData();
        ((retrofit2.Call) this.restApi.feed(params)).enqueue(new ResponseCallback(2, this, params, feedResultLive));
        return feedResultLive;
    }
}
