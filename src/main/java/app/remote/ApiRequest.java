/*
 * Base for the app's REST request classes. The constructor builds a dependency component, sets its
 * scheduler provider and injects the new object. Subclasses then override execute to enqueue a
 * Retrofit call on restApi and return a LiveData at once.
 */
package app.remote;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.sfcore.network.RestAPIInterface;

import java.util.WeakHashMap;

import okhttp3.RequestBody;

import com.google.firebase.iid.f0_2;

import injection.ComponentBuilder;

import theme.ThemeUtils;

public abstract class ApiRequest extends BaseRestRepository {

    /**
     * Subclasses dereference this in execute without a null check, so it must be set by the time
     * execute runs.
     */
    public RestAPIInterface restApi;

    public ApiRequest() {
        // Builds the dependency component and injects this request.
        ComponentBuilder builder = ComponentBuilder.builder();
        builder.schedulerProvider = new f0_2();
        builder.build().inject(this);
    }

    /**
     * Fallback for subclasses that do not override it: returns a LiveData with no value that this
     * method never posts to.
     */
    public LiveData execute(String relativeUrl, WeakHashMap<String, String> params, RequestBody body) {
        return new MutableLiveData();
    }

}
