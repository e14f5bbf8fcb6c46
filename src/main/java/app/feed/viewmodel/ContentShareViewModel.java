/*
 * Shares content through restApi.shareContent, and the type fixed at construction picks the
 * request. getInstance lazily creates one shared instance of type 0, with double-checked locking
 * on the volatile field.
 */
package app.feed.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.WeakHashMap;

import app.callbacks.ResponseCallback;

public final class ContentShareViewModel extends BaseShareViewModel {

    public static volatile ContentShareViewModel instance;
    public final int type;

    public ContentShareViewModel(int type) {
        this.type = type;
    }

    public static ContentShareViewModel getInstance() {
        if(instance == null) {
            synchronized (ContentShareViewModel.class) {
                if(instance == null) {
                    instance = new ContentShareViewModel(0);
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> LiveData<T> createLiveData(String url, WeakHashMap<String, T> params) {
        // Only type 0 sends a request; any other type gets back a fresh LiveData that this method
        // never sets.
        switch (type) {
            case 0:
                MutableLiveData liveData = new MutableLiveData<>();
                ((retrofit2.Call) restApi.shareContent((WeakHashMap<String, String>) params)).enqueue(new ResponseCallback(this, liveData, 12));
                return liveData;
        }
        return new MutableLiveData<T>();
    }
}
