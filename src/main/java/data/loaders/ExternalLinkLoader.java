/*
 * Process-wide singleton that fetches data for an external link and hands back one shared
 * LiveData. execute chooses between two REST calls from flags in the params map, enqueues the
 * chosen call with a download callback given mode 10, this loader and the params, and returns the
 * same holder on every call.
 */
package data.loaders;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callbacks.AssetDownloadCallback;
import app.remote.ApiRequest;

import java.util.WeakHashMap;

import okhttp3.RequestBody;

public final class ExternalLinkLoader extends ApiRequest {
    public static ExternalLinkLoader instance;
    public final MutableLiveData liveData = new MutableLiveData();

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static ExternalLinkLoader getInstance() {
        if (instance == null) {
            synchronized (ExternalLinkLoader.class) {
                if (instance == null) {
                    instance = new ExternalLinkLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public final LiveData execute(String param, WeakHashMap params, final RequestBody args) {
        // Vbrick and Microsoft Stream links use a dedicated endpoint.
        ((params.containsKey("vbrickApi") && ((Boolean) params.get("vbrickApi")).booleanValue())
                || (params.containsKey("microsoftstream") && ((Boolean) params.get("microsoftstream")).booleanValue())
                ? this.restApi.getExternalLinkDataVbrick((String) params.get("apiUrl"))
                : this.restApi.getExternalLinkData((String) params.get("apiUrl"), params)).enqueue(new AssetDownloadCallback(10, this, params));
        // params must map apiUrl to a String, and a flag key that is present must map to a
        // non-null Boolean, because it is cast and unboxed. Only the general endpoint receives the
        // whole params map; the dedicated one gets just the URL.
        return liveData;
    }
}
