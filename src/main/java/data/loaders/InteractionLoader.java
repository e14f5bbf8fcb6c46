/*
 * Sends a feed interaction request when built in mode 0 and otherwise returns an empty LiveData.
 * The shared instance from getInstance uses mode 0. In that mode execute passes only the String
 * argument to the request, hands the params map and a fresh holder to a response callback with
 * mode 1, and returns that holder.
 */
package data.loaders;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import injection.ComponentBuilder;

import java.util.WeakHashMap;

import okhttp3.RequestBody;

import com.google.firebase.iid.f0_2;

import theme.ThemeUtils;

import app.callbacks.ResponseCallback;
import app.remote.ApiRequest;

public final class InteractionLoader extends ApiRequest {
    public static InteractionLoader instance;
    public final int mode;

    public InteractionLoader(int mode) {
        this.mode = mode;
        // Mode 1 skips dependency injection.
        if (mode != 1) {
            // Builds an injection component and injects into this loader. Mode 1 instances skip
            // it, and their execute takes the default branch, which never uses restApi.
            ComponentBuilder component = ComponentBuilder.builder();
            component.schedulerProvider = new f0_2();
            component.build().inject(this);
        }
    }

    public static InteractionLoader getInstance() {
        if (instance == null) {
            synchronized (InteractionLoader.class) {
                if (instance == null) {
                    instance = new InteractionLoader(0);
                }
            }
        }
        return instance;
    }

    @Override
    public final LiveData execute(String param, WeakHashMap params, final RequestBody args) {
        switch (mode) {
            case 0:
                {
                    MutableLiveData feedlikeApi = new MutableLiveData();
                    ((retrofit2.Call) this.restApi.interactWithFeed(param)).enqueue(new ResponseCallback(1, this, params, feedlikeApi));
                    return feedlikeApi;
                }
            default:
                // Any mode other than 0 gets a new holder that nothing sets, so its observers
                // receive no value.
                return new MutableLiveData();
        }
    }
}
