/*
 * A lazily created singleton that starts a file search and returns a new LiveData for each call.
 * An intranet search with a query goes to getSearchResultsIntranetFile with a kind 0
 * SearchResultCallback, which maps the result onto the Zeus file model. Every other request goes
 * to getSearchFilesAttachement with kind 1, which uses the body as is.
 */
package app.search3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.WeakHashMap;

import app.dialogs.AppUtils;
import app.feed.viewmodel.ApiShareViewModel;

public final class SearchRepository extends ApiShareViewModel {
    public static SearchRepository instance;

    public static SearchRepository getInstance() {
        if (instance == null) {
            synchronized (SearchRepository.class) {
                if (instance == null) {
                    instance = new SearchRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public final LiveData createLiveData(String entityType, WeakHashMap queryMap) {
        MutableLiveData liveData = new MutableLiveData();
        // provider must equal "intranet" exactly, case included, and q must be present. An
        // intranet request without q takes the attachment search.
        if (queryMap.get("provider") != null && queryMap.get("provider").equals("intranet") && queryMap.get("q") != null) {
            restApi2.getSearchResultsIntranetFile(queryMap).enqueue(new SearchResultCallback(this, liveData, 0));
        } else {
            WeakHashMap siteQueryMap = new WeakHashMap();
            if (queryMap.containsKey("siteId")) {
                String siteId = (String) queryMap.get("siteId");
                if (AppUtils.isNonEmpty(siteId)) {
                    siteQueryMap.put("siteId", siteId);
                }
            }
            restApi2.getSearchFilesAttachement(queryMap).enqueue(new SearchResultCallback(this, liveData, 1));
        }
        return liveData;
    }
}
