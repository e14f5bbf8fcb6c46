package app.feedviewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.WeakHashMap;

import app.remote.ApiRequest;
import request.RequestPair;

/** Previews of the links in feed questions: each request set on trigger goes to the link loader, and response carries the preview. */
public final class LinkViewViewModel extends ViewModel {
    public final ApiRequest repository;
    public final MutableLiveData<RequestPair> trigger = new MutableLiveData<>();
    public LiveData response;

    public LinkViewViewModel(ApiRequest repository) {
        this.repository = repository;
    }

    /** Asks for the preview of the link of question questionId in site siteId; link is the preview address. */
    public final void fetchExternalLink(int questionId, String link, String siteId) {
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("apiUrl", link);
        params.put("vbrickApi", "false");
        params.put("microsoftstream", "false");
        params.put("questionId", String.valueOf(questionId));
        if (siteId != null) params.put("siteId", siteId);
        RequestPair request = new RequestPair();
        request.params = params;
        trigger.setValue(request);
    }
}
