/*
 * Runs a file-attachment search when built in mode 0 and otherwise returns an empty LiveData. The
 * request is enqueued with a download callback in mode 9 that holds a fresh LiveData, and that
 * holder is returned at once. The String argument is not read.
 */
package data.loaders;

import app.feed.AppUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callbacks.AssetDownloadCallback;
import app.remote.ApiRequest;

import java.util.WeakHashMap;

import okhttp3.RequestBody;

public final class SearchFilesLoader extends ApiRequest {
    public static SearchFilesLoader instance;
    public final int mode;

    public SearchFilesLoader(int mode) {
        this.mode = mode;
    }

    public static SearchFilesLoader getInstance() {
        if (instance == null) {
            synchronized (SearchFilesLoader.class) {
                if (instance == null) {
                    instance = new SearchFilesLoader(0);
                }
            }
        }
        return instance;
    }

    @Override
    public final LiveData execute(String search, WeakHashMap params, final RequestBody args) {
        // Only mode 0 runs the search request; any other mode returns an empty holder.
        switch (mode) {
            case 0:
                {
                    MutableLiveData registerStrategies = new MutableLiveData();
                    // A separate map, so the second argument carries siteId and nothing else.
                    // Example: params {query=x, siteId=s1} gives {siteId=s1}; a missing siteId, or
                    // one that AppUtils.hasValue rejects, leaves it empty.
                    WeakHashMap<String, String> siteParams = new WeakHashMap<>();
                    if (params.containsKey("siteId") && AppUtils.hasValue((String) params.get("siteId"))) {
                        siteParams.put("siteId", (String) params.get("siteId"));
                    }
                    // The full params map, siteId included, goes through AppUtils.toJsonString to
                    // form the first argument.
                    this.restApi.getSearchFilesAttachement(AppUtils.toJsonString(params), siteParams).enqueue(new AssetDownloadCallback(9, this, registerStrategies));
                    return registerStrategies;
                }
            default:
                return new MutableLiveData();
        }
    }
}
