/*
 * A lazily created singleton that picks one of two restApi calls from flags in the query map,
 * enqueues it with an OrgChartCallback built over this instance, the map and the number 5, and
 * returns its own liveData field. Every caller of createLiveData therefore gets the same LiveData
 * object back.
 */
package app.search3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.WeakHashMap;

import app.feed.viewmodel.BaseShareViewModel;
import app.orgchart.OrgChartCallback;
import retrofit2.Call;

public final class ExternalLinkRepository extends BaseShareViewModel {
    public static volatile ExternalLinkRepository instance;
    public final MutableLiveData liveData = new MutableLiveData();

    public static ExternalLinkRepository getInstance() {
        if (instance == null) {
            synchronized (ExternalLinkRepository.class) {
                if (instance == null) {
                    instance = new ExternalLinkRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public final LiveData createLiveData(String entityType, WeakHashMap queryMap) {
        Call externalLinkData;
        // A flag counts only when its key is present. The cast then unboxes the value, so a key
        // present but mapped to null throws NullPointerException, and a non-Boolean value throws
        // ClassCastException.
        if ((queryMap.containsKey("vbrickApi") && ((Boolean) queryMap.get("vbrickApi")).booleanValue())
        || (queryMap.containsKey("microsoftstream") && ((Boolean) queryMap.get("microsoftstream")).booleanValue())) {
            externalLinkData = this.restApi.getExternalLinkDataVbrick((String) queryMap.get("apiUrl"));
        } else {
            externalLinkData = this.restApi.getExternalLinkData((String) queryMap.get("apiUrl"), queryMap);
        }
        externalLinkData.enqueue(new OrgChartCallback(this, queryMap, 5));
        return this.liveData;
    }
}
